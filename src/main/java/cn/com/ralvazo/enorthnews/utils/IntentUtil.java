/*
 * An Activity subclass that sets up no screen; its only method has an empty body.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.app.Activity;

public class IntentUtil  extends Activity {

	
	
	/**
	 *  登录超时时调用
	 * 
	 *  该方法没有处理
	 */
	public void getLoginOutTime(){
	}
	
	
}
