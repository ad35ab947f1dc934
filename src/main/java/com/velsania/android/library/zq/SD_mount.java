/*
 * Reports whether external storage is mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.velsania.android.library.zq;

import android.os.Environment;

public class SD_mount {
	/**
	 * 返回是否有sdcard卡
	 * 
	 * @return true为有
	 */
	public static boolean sdGetExternalStorageState() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
