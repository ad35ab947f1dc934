/*
 * Collects device and app details for other code. The model and OS release are read into static
 * fields once, when the class loads. Each method queries a system service or the PackageManager
 * through the Context passed in, and returns the value to the caller. Only getNativePhoneNumber
 * keeps anything, storing its TelephonyManager in a static field.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velsania.android.analysis.manage.netWork;

/**
 * 获取手机的信息
 * 
 * 机型
 * Android 系统版本
 * 屏幕的宽高
 * 网络类型
 * 应用版本
 * 手机的IMEI码
 * 手机的MAC地址
 * 运营商
 *
 */
public class GetPhoneInfo {

	/**
	 * Set by getNativePhoneNumber from the Context it is given, just before it reads the number.
	 */
	private static TelephonyManager telephonyManager;
	
	/**机型*/
	public static String jixing = Build.MODEL+"";
	
	/**安卓系统版本*/
	public static String androidCode = Build.VERSION.RELEASE+"";
	
	
	/**
	 * 获取软件的版本名称
	 * @return
	 */
	public static String getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是应用的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		// Stays empty if the lookup throws, so callers get "" instead of an exception.
		String version = "";
		try {
			// Flag 0 asks for no extra data, since versionName is part of the basic package info.
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			// Despite the method's name, this returns versionName, the same value getName returns.
			version = packInfo.versionName;
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取本机的手机号码
	 * @return
	 */
	public static String getNativePhoneNumber(Context c) {
		String NativePhoneNumber="";
		// Any exception is swallowed and "" returned, for example a SecurityException when the
		// phone-state permission is missing; getLine1Number can also return null, which is passed
		// through.
		try{
			telephonyManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			NativePhoneNumber=telephonyManager.getLine1Number();
		}catch(Exception e){
			
		}
        return NativePhoneNumber;
    }
	
	public static String getTypeName(Context context){
		String typeName = "无网络链接";
		// netWork.networkStatusOK decides whether the active network is queried at all; otherwise
		// the default "no network" label is returned.
		boolean isConnect=netWork.networkStatusOK(context);
		if(isConnect){
			ConnectivityManager cm = (ConnectivityManager)context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			
			// The type name is the platform's label for the connection, such as WIFI or MOBILE.
			typeName = info.getTypeName();
		}
		
		return typeName;
	}
	
	
	/**
	 * 
	 * 获取屏幕得宽
	 */
	public static int getwidth(Context cx){
		
		
		    
		DisplayMetrics dm = new DisplayMetrics();  
		  
		WindowManager windowManager = (WindowManager)cx.getSystemService(Context.WINDOW_SERVICE);  
		  
		// getMetrics fills dm in place, so widthPixels is read only after this call.
		windowManager.getDefaultDisplay().getMetrics(dm);  
		 
		//获取屏幕得尺寸
		int width = dm.widthPixels;         // 屏幕宽度（像素）  
	
		return width;
		
	}
	
	/**
	 * 获取屏幕得高
	 * @param c
	 * @return
	 */
	public static int getheight(Context c){
		WindowManager windowManager = (WindowManager)c.getSystemService(Context.WINDOW_SERVICE);  
		DisplayMetrics dm = new DisplayMetrics();  
		windowManager.getDefaultDisplay().getMetrics(dm);  
		int height = dm.heightPixels;       // 屏幕高度（像素）  
		return height;
	}

	/**
	 * 获取手机的mac地址
	 * @param c
	 * @return
	 */
	public static String getMac(Context c){
		WifiManager wifiMgr = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		WifiInfo WiFiinfo = wifiMgr.getConnectionInfo();
		// Appending "" turns a null MAC into the text "null" instead of returning null.
		String mac = WiFiinfo.getMacAddress()+"";
		
		return mac;
	}
	/**
	 * 获取IMEI码
	 * @param c
	 * @return
	 */
	public static String getIMEI(Context c){
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		    // Unlike getMac, a null device id is returned as null, not as text.
		    String IMEI = tm.getDeviceId() ;
		    
		    return IMEI;
	}
	
	
	
	/** * 获得版本名称 
	 * @param c
	 * @return*/
	public static String getName(Context c){
		PackageInfo pi = null;
		try {
			pi = c.getPackageManager().getPackageInfo(c.getPackageName(),0);
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		String name = pi.versionName; 

		return name;
	}
	
	/**  * 获得版本号
	 * @param c
	 * @return */
	public static  int getVersionName(Context c){
		PackageInfo pi = null;
		try {
			pi = c.getPackageManager().getPackageInfo(c.getPackageName(),0);
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		// versionCode is the integer build number, returned here under the name getVersionName.
		int code = pi.versionCode;
		
		return code;
	}
	/**获得运营商
	 * @param c
	 * @return */
	public static String getYuyingshang(Context c){
		TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
		    // Appending "" turns a null operator name into "null"; an empty name stays "".
		    String yunyingshang = tm.getNetworkOperatorName()+"" ;
		    return yunyingshang;
	}
	
	
}
