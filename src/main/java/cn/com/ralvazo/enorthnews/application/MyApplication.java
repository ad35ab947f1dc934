package cn.com.ralvazo.enorthnews.application;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class MyApplication extends Application {
	public static Context context;
	/** 屏幕宽度（像素） */
	public static int SCREEN_WIDTH;
	/** 屏幕宽度与 480 像素设计宽度之比 */
	public static float pro;
	/** 地图管理器，地图界面第一次打开时创建，各地图界面共用 */
	public BMapManager mBMapMan = null;
	/** 百度地图的 key */
	public String mStrKey = "tjt-map-key";

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		pro = SCREEN_WIDTH / 480f;
	}

	/** 地图管理器的监听 */
	public static class MyGeneralListener implements MKGeneralListener {
	}
}
