package cn.com.ralvazo.enorthnews.application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
	public static Context context;
	/** 屏幕宽度（像素） */
	public static int SCREEN_WIDTH;
	/** 屏幕宽度与 480 像素设计宽度之比 */
	public static float pro;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		pro = SCREEN_WIDTH / 480f;
	}
}
