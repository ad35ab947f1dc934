package com.velsania.android.pojo;

/**
 * 推送 SDK 的常量
 */
public class Constant {
	/** 通知广播的 action, 由 PushService 按启动它的应用传来的 "action" 设置 */
	public static String ACTION;
}
