/*
 * Wraps six separate SharedPreferences files, one per value: openudid, action, appsecret, appver,
 * appkey and token. Each file holds a single string under a key of the same name. Getters return
 * null when nothing was stored. Setters open a fresh editor and commit, which writes synchronously
 * before the call returns. Every instance opens its own handles, and PushService builds a new
 * instance for each read and write.
 */
package com.velsania.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {
	private SharedPreferences preferences_openudid;
	/**
	 * Each editor field holds only the editor from the latest call to its setter and is replaced
	 * on every write.
	 */
	private SharedPreferences.Editor openudid;
	private SharedPreferences preferences_action;
	private SharedPreferences.Editor action;
	private SharedPreferences preferences_appsecret;
	private SharedPreferences.Editor appsecret;
	private SharedPreferences preferences_appver;
	private SharedPreferences.Editor appver;
	private SharedPreferences preferences_appkey;
	private SharedPreferences.Editor appkey;
	private SharedPreferences preferences_token;
	private SharedPreferences.Editor token;
	
	/**
	 * MODE_PRIVATE restricts each file to the calling application's user ID.
	 */
	public MySharedPreferences(Context context){
		preferences_openudid = context.getSharedPreferences("openudid", Context.MODE_PRIVATE);
		preferences_action = context.getSharedPreferences("action", Context.MODE_PRIVATE);
		preferences_appsecret = context.getSharedPreferences("appsecret", Context.MODE_PRIVATE);
		preferences_appver = context.getSharedPreferences("appver", Context.MODE_PRIVATE);
		preferences_appkey = context.getSharedPreferences("appkey", Context.MODE_PRIVATE);
		preferences_token = context.getSharedPreferences("token", Context.MODE_PRIVATE);
	}
	public void setSharedPreferencesContent_openudid(String _openudid){
		openudid=preferences_openudid.edit();
		// Passing null to putString removes the key, so storing a null intent extra leaves the
		// value unset and the getter returns null again.
		openudid.putString("openudid", _openudid);
		//提交
		openudid.commit();
	}
	public String getSharedPreferencesContent_openudid(){
		// The null default distinguishes "never stored" from a stored empty string; PushService
		// treats both as unset.
		String openUdid1 = preferences_openudid.getString("openudid", null);
		return openUdid1;
	}
	//ACTION
	public void setSharedPreferencesContent_action(String _action){
		action=preferences_action.edit();
		action.putString("action", _action);
		//提交
		action.commit();
	}
	//action
	public String getSharedPreferencesContent_action(){
		// Returns null until setSharedPreferencesContent_action has stored a non-null value.
		String action1 = preferences_action.getString("action", null);
		return action1;
	}

		public void setSharedPreferencesContent_appsecret(String _appsecret){
			appsecret=preferences_appsecret.edit();
			appsecret.putString("appsecret", _appsecret);
			//提交
			appsecret.commit();
		}
		public String getSharedPreferencesContent_appsecret(){
			String appsecret1 = preferences_appsecret.getString("appsecret", null);
			return appsecret1;
		}
		public void setSharedPreferencesContent_appver(String _appver){
			appver=preferences_appver.edit();
			appver.putString("appver", _appver);
			//提交
			appver.commit();
		}
		public String getSharedPreferencesContent_appver(){
			String appver1 = preferences_appver.getString("appver", null);
			return appver1;
		}
		public void setSharedPreferencesContent_appkey(String _appkey){
			appkey=preferences_appkey.edit();
			appkey.putString("appkey", _appkey);
			//提交
			appkey.commit();
		}
		public String getSharedPreferencesContent_appkey(){
			String appkey1 = preferences_appkey.getString("appkey", null);
			return appkey1;
		}
		public void setSharedPreferencesContent_token(String _token){
			// Same pattern as the other setters: a new editor, one key and a synchronous commit.
			token=preferences_token.edit();
			token.putString("token", _token);
			//提交
			token.commit();
		}
		public String getSharedPreferencesContent_token(){
			String token1 = preferences_token.getString("token", null);
			return token1;
		}
	
}
