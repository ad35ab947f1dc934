/*
 * Background service that polls a server for notices and rebroadcasts them. On each start it
 * resolves five values: openudid, appkey, appver, token and action. A stored preference wins;
 * otherwise the intent extra is used and saved. The first start launches a HandlerThread that
 * calls send every 10 seconds. The runnable reads the fields at each run, so a later start that
 * changes them affects later polls. send posts the values, parses the reply with JsonParse and
 * broadcasts each notice under Constant.ACTION; onDestroy quits the thread.
 */
package com.velsania.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.velsania.android.manager.InfoManager;
import com.velsania.android.pojo.Constant;
import com.velsania.android.pojo.Notice;
import com.velsania.android.util.MySharedPreferences;
import com.velsania.android.util.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushService extends Service{
	private Intent it=null;
	private int id=0;
	/**
	 * These fields are written in onStartCommand on the main thread and read by the poll runnable
	 * on the HandlerThread.
	 */
	String openUdid="";
	String appkey = "";
	String token="";
	String appver="";
	String action="";
	String appsecret="";
	private HandlerThread thread;
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String mspOpenudid = new MySharedPreferences(getApplicationContext())
				.getSharedPreferencesContent_openudid();
		// An empty stored string counts as unset, so the intent extra is used and written back.
		// Once a non-empty value is stored, later extras are ignored.
		if (mspOpenudid == null || "".equals(mspOpenudid)) {
			openUdid = intent.getStringExtra("openUdid");
			new MySharedPreferences(getApplicationContext())
					.setSharedPreferencesContent_openudid(openUdid);
			System.out.println("获取传过来的值");
		} else {
		    openUdid=mspOpenudid; 
			System.out.println("获取首选项");
		}

		String mspAppkey = new MySharedPreferences(getApplicationContext())
				.getSharedPreferencesContent_appkey();
		if (mspAppkey == null || "".equals(mspAppkey)) {
			appkey = intent.getStringExtra("appkey");
			new MySharedPreferences(getApplicationContext())
					.setSharedPreferencesContent_appkey(appkey);
		} else {
		
			    appkey=mspAppkey;
		}
		
		String mspAppver = new MySharedPreferences(getApplicationContext())
				.getSharedPreferencesContent_appver();
		if (mspAppver == null || "".equals(mspAppver)) {
			appver = intent.getStringExtra("appver");
			new MySharedPreferences(getApplicationContext())
					.setSharedPreferencesContent_appver(appver);
		} else {
		    appver=mspAppver;
		}
		
		String mspToken = new MySharedPreferences(getApplicationContext())
				.getSharedPreferencesContent_token();
		if (mspToken == null || "".equals(mspToken)) {
			token = intent.getStringExtra("token");
			new MySharedPreferences(getApplicationContext())
					.setSharedPreferencesContent_token(token);
		} else {
			token=mspToken;
		}
		String mspAction = new MySharedPreferences(getApplicationContext())
				.getSharedPreferencesContent_action();
		if (mspAction == null || "".equals(mspAction)) {
			action = intent.getStringExtra("action");
			System.out.println(action+"传过来的action1");
			Constant.ACTION=mspAction;
			new MySharedPreferences(getApplicationContext())
			.setSharedPreferencesContent_action(action);
		} else {
			action=mspAction;
			Constant.ACTION=action;
			System.out.println(action+"传过来的action2");
		}
		// Whichever branch ran, Constant.ACTION ends as the resolved action that send broadcasts
		// with.
		Constant.ACTION=action;

		// The null check keeps repeated startService calls from starting a second poll loop. The
		// first poll runs 10 s after the first start, not immediately.
		if (thread == null) {
		// 在 HandlerThread 上每 10 秒 (SystemClock 计时) 取一次通知; 只在第一次启动时开, 网络由每次 send 检查
		thread = new HandlerThread("PushService");
		thread.start();
		final Handler handler = new Handler(thread.getLooper());
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
						send(openUdid, appkey, appver, token, action);
						// Reposting after send returns means the 10 s gap is measured from the end
						// of each poll, so a slow post stretches the interval.
						handler.postDelayed(this, 10 * 1000);
			}
		}, 10 * 1000);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onDestroy() {
		if (thread != null) {
			// quit stops the looper, so the pending poll never runs.
			thread.quit();
		}
		super.onDestroy();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * appkey：应用的标识。
	 * openudid：设备号。
	 * appver：应用版本号。
	 * token：令牌。
	 */
	private List<Notice> send(String openUdid, String appkey,String appver,String token,String action) {
		String url="http://push.api.example/Api/notice_android";
		List<Notice> notice=null;
		Map<String,String> map=new HashMap<String, String>();
		map.put("appkey", appkey);
		map.put("openudid", openUdid);
		map.put("appver", appver);
		map.put("token", token);
		// If the post throws, back stays "". JsonParse then fails to parse it and returns null, so
		// nothing is broadcast.
		String back="";
		// When the network is unavailable, nothing is posted or parsed for this tick.
		if (InfoManager.isNetworkAvailable(this)) {
			try {
				back = http.post(url, map);
			} catch (Exception e) { 
				e.printStackTrace();
			}
		List<Notice> list=JsonParse.jsonData(back);
		System.out.println("推送++++"+list+"\n"+back);
		if (list != null && list.size() > 0) {
			// 每条通知各发一个广播 (extra "notice" 只容一条)
			for(int i=0;i<list.size();i++){
			Intent it = new Intent();
				it.putExtra("notice",list.get(i));
			
			System.out.println("Constant.ACTION ====" + Constant.ACTION);
			// The action comes from the shared Constant.ACTION, not from the action parameter.
			it.setAction(Constant.ACTION);
			sendBroadcast(it); 
			}
		}else{
			return notice;
		}
		
		}
		return notice;

	}

}
