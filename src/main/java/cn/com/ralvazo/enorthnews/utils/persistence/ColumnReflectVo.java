/*
 * Pairs one Column annotation with the getter and setter of that column. Every field starts null
 * and is filled in through the setters.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.lang.reflect.Method;

/**
 * 一列的注解与其get/set方法
 */
public class ColumnReflectVo {
	private Column column;
	private Method setMethod;
	private Method getMethod;

	public Column getColumn() {
		return column;
	}

	public void setColumn(Column column) {
		this.column = column;
	}

	public void setSetMethod(Method setMethod) {
		this.setMethod = setMethod;
	}

	public Method getGetMethod() {
		return getMethod;
	}

	public void setGetMethod(Method getMethod) {
		this.getMethod = getMethod;
	}
}
