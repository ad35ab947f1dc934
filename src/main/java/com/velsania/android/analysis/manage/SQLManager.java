/*
 * Returns the MD5 hex digest of a string by delegating to CodeUtils.md5.
 */
package com.velsania.android.analysis.manage;

import com.velsania.android.library.CodeUtils;

public class SQLManager {

	/** 32 位小写 MD5 */
	public static String MD5(String str) {
		return CodeUtils.md5(str);
	}
}
