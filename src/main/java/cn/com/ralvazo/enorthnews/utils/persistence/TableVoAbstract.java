/*
 * Base for value objects that records which properties have changed, in a name-to-value map that
 * set fills while recording is enabled. setAllChange instead reads every @Column getter found by
 * VoReflectCache and records each value under its column name, regardless of the enable flag.
 * clearAllChange empties the record. getChanged hands out the map itself, so edits through it
 * change this object's record.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * 描述: VO基类
 * 
 */
@SuppressWarnings("serial")
public class TableVoAbstract<T> implements Serializable, Cloneable {

	// 记录修改值的Map
	private Map<String, Object> changed = new HashMap<String, Object>();
	// 当前VO实例是否可以记录修改值
	private boolean recordModifyEnable = true;

	/**
	 * 设置修改值 <br>
	 * 只有当setRecordModifyEnable(true),并且调用此方法，才会被记录
	 * 
	 * @param name
	 * @param value
	 */
	public void set(String name, Object value) {
		// When recording is disabled the value is dropped, not kept for later.
		if (this.recordModifyEnable) {
			this.changed.put(name, value);
		}
	}

	/**
	 * 告诉此实例，所有属性全部更新
	 */
	public void setAllChange() {
		VoReflectVo vrc = VoReflectCache.get(this.getClass());
		Map<String, ColumnReflectVo> fimap = vrc.getFieldInfo();
		Iterator<Map.Entry<String, ColumnReflectVo>> iterator = fimap.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, ColumnReflectVo> data = iterator.next();

			try {
				// A getter failure is printed and that column is skipped; the other columns are
				// still recorded.
				Object value = ReflectUtil.getValue(
						data.getValue().getGetMethod(), this);
				this.changed.put(data.getValue().getColumn().name(), value);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 清除修改值的记录
	 */
	public void clearAllChange() {
		this.changed.clear();
	}

	/**
	 * 获取修改值的Map
	 * 
	 * @return
	 */
	public Map<String, Object> getChanged() {
		return this.changed;
	}

	public boolean isRecordModifyEnable() {
		return recordModifyEnable;
	}

	/**
	 * 设置是否可以记录修改值
	 * 
	 * @param recordModifyEnable
	 */
	public void setRecordModifyEnable(boolean recordModifyEnable) {
		this.recordModifyEnable = recordModifyEnable;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object clone() throws CloneNotSupportedException {
		// The clone gets its own copy of the changed map, so changes recorded on one stay off the other.
		TableVoAbstract<T> copy = (TableVoAbstract<T>) super.clone();
		copy.changed = new HashMap<String, Object>(this.changed);
		return copy;
	}

}
