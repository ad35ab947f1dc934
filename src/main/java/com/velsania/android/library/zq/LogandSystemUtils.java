package com.velsania.android.library.zq;

import android.util.Log;

/**
 * Output happens only when the caller's flag is true, usually Utils.isTrue.
 */
public class LogandSystemUtils {
	/**
	 * 输出语句
	 * 
	 * @param isTrue
	 *            true就输出
	 * @param msg
	 *            内容信息
	 */
	public static void SystemStr(final boolean isTrue, final String msg) {
		if (isTrue) {
			System.out.println(msg);
		}
	}

	/**
	 * 输出语句
	 * 
	 * @param isTrue
	 *            true就输出
	 * @param msg
	 *            内容信息
	 */
	public static void LogStr(final boolean isTrue, final String title, final String msg) {
		if (isTrue) {
			// Uses error level so these messages show up under the strictest logcat filter.
			Log.e(title, msg);
		}
	}

}
