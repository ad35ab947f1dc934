/*
 * Holds the reflection data for one value class: a table name, a map from column name to its
 * annotation and accessor methods, and the primary-key column names. The map and list start empty
 * and are returned directly, so callers fill them in place.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个VO类的反射信息: 表名, 列名到存取方法的映射, 主键列
 */
public class VoReflectVo {
	private String tableName;
	private Map<String, ColumnReflectVo> fieldInfo = new HashMap<String, ColumnReflectVo>();
	private List<String> priList = new ArrayList<String>();

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Map<String, ColumnReflectVo> getFieldInfo() {
		return fieldInfo;
	}

	public List<String> getPriList() {
		return priList;
	}
}
