/*
 * Runtime annotation placed on getter methods to describe a table column: its value type, its
 * name, whether it belongs to the primary key, and a length that defaults to 0.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述:标识getter对应的列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Column {

	public enum FieldTypeEnum {
		TEXT, VARCHAR, LONG, INT
	}

	public FieldTypeEnum dateType();

	public String name();

	public boolean isPk() default false;

	public int length() default 0;
}
