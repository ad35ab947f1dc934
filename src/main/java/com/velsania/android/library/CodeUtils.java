package com.velsania.android.library;

import java.security.MessageDigest;

/**
 * 编码工具
 */
public class CodeUtils {

	/**
	 * @return 字符串 UTF-8 字节的 32 位小写 MD5
	 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// OR-ing with 0x100 forces three hex digits and substring(1) keeps the last two,
				// so 0x0a becomes "0a" rather than "a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
