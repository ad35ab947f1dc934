/*
 * Answers whether a network is connected by handing the Context to AndroidUtils.checkInternet.
 */
package com.velsania.android.manager;

import android.content.Context;

import com.velsania.android.library.AndroidUtils;

public class InfoManager {

	/** 是否有已连接的网络 */
	public static boolean isNetworkAvailable(Context context) {
		return AndroidUtils.checkInternet(context);
	}
}
