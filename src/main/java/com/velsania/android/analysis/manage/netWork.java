/*
 * Reports whether a network is connected, by delegating to AndroidUtils.checkInternet.
 */
package com.velsania.android.analysis.manage;

import android.content.Context;

import com.velsania.android.library.AndroidUtils;

public class netWork {

	/** 是否有已连接的网络 */
	public static boolean networkStatusOK(Context context) {
		return AndroidUtils.checkInternet(context);
	}
}
