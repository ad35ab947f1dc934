package com.velsania.android.library;

/**
 * 字符串工具
 */
public class StrUtils {

	/**
	 * True for null or a zero-length string; text made only of whitespace counts as not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
