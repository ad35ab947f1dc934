package com.velsania.android.analysis.manage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import cn.com.ralvazo.enorthnews.utils.GetPhoneInfo;

/**
 * 设备信息: 机型, 系统版本, 联网方式, 屏幕宽高, IMEI, MAC, 运营商, 版本名称都是 GetPhoneInfo 的(同一回事, 由它继承);
 * 这里只有 GetPhoneInfo 没有的: 设备唯一标识, 版本号, 渠道
 */
public class InfoManage extends GetPhoneInfo {

	/** 设备唯一标识 (ANDROID_ID) */
	public static String getUDID(Context c) {
		return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 版本号 (versionCode) */
	public static int getCode(Context c) {
		return getVersionName(c);
	}

	/** 渠道: manifest 里的 meta-data VELSANIA_ANALYSE_CHANNEL, 没有时为 null */
	public static String getChannel(Context c) {
		try {
			// metaData is null when the manifest has no meta-data at all. That exception, like a
			// missing package, gives null.
			return c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("VELSANIA_ANALYSE_CHANNEL");
		} catch (Exception e) {
			return null;
		}
	}
}
