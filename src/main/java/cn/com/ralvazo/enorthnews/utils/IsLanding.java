/*
 * Treats the user as logged in exactly when user.obj exists under Constant.USERFILE; the Context
 * argument is not used.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;

import cn.com.ralvazo.enorthnews.constant.Constant;

import java.io.File;

/**
 * 判断用户是否登录成功
 */
public class IsLanding {

	private static boolean isLanding;
	
	//根据用户文件是否存在判断是否已登录
	public static boolean Landing(Context c){
		// Reset on every call, so an earlier true does not stick once the file has been deleted.
		isLanding = false;
		File userFile = new File(Constant.USERFILE+File.separator+"user.obj");
		if(userFile.exists()){
			isLanding = true;
		}
		return isLanding;
	}
	
	 
}
