/*
 * Both methods read the app's own package info. Any failure in the lookup gives "" for the name
 * and 0 for the code instead of an exception.
 */
package cn.com.ralvazo.enorthnews.loading;

import android.content.Context;

/**
 * 版本信息（取自清单的 versionName、versionCode）
 */
public class Config {

	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
