// Plain stand-in for the Umeng analytics SDK (com.umeng.analytics) in this build, no network: the screens
// report their resume and pause to it, and nothing is counted or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
