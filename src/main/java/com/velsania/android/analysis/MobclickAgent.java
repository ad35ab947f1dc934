/*
 * Records app sessions, page visits and custom events in a local SQLite database, then exports
 * them as JSON lines that are zipped and uploaded from a background thread. onResume compares the
 * current time with the last pause time kept in the private "ID" preferences. From that it either
 * reuses the stored session id or creates a new one, and a new session writes a user row and
 * starts the export through onLineSend. onPause, onPageStart, onPageEnd and onEvent add or update
 * rows in the user, page and event tables under the current session id. All state is static and
 * shared: one database handle, one preferences handle, the app key, the channel and the page
 * counter. Every database method opens the handle, works and closes it under the class lock.
 * onResume (or onPageStart, onEvent or updateOnlineConfig) must run before the methods that only
 * read the prefs field.
 */
package com.velsania.android.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import com.velsania.android.analysis.helper.user;
import com.velsania.android.analysis.manage.InfoManage;
import com.velsania.android.analysis.manage.SDUtil;
import com.velsania.android.analysis.manage.SQLManager;
import com.velsania.android.analysis.manage.netWork;
import com.velsania.android.analysis.manage.zipFile;
import com.velsania.android.analysis.pojo.Constant;
import com.velsania.android.analysis.pojo.Info;
import com.velsania.android.analysis.pojo.login;
import com.velsania.android.analysis.pojo.event;
import com.velsania.android.analysis.pojo.page;
import com.velsania.android.analysis.pojo.signin;
import com.velsania.android.analysis.util.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so every caller in the process shares one session id, one page counter
 * and one database handle.
 */
public class MobclickAgent {
	/**
	 * Sequence number handed out by onPageStart. It starts at 1 when the class loads and only
	 * grows, so pageId orders visits within one process run, not within one session.
	 */
	private static int page = 1;
	/**
	 * Opened by conSQL and set back to null by closeSQL at the end of each database method, so it
	 * is non-null only while one of those synchronized methods runs.
	 */
	private static SQLiteDatabase db;
	/**
	 * Handle to the "ID" preferences holding "id" (current session), "time" (when that session was
	 * created) and "stop" (last pause). onPause, onPageEnd and addSignin read it without assigning
	 * it first, so an earlier call must have set it.
	 */
	private static SharedPreferences prefs;
	/**
	 * Filled from manifest meta-data on the calling thread before each export thread starts. It
	 * names the folder the export writes to.
	 */
	private static String appKey;
	private static String channel;// 渠道
	/**
	 * Receives empty messages 0, 1 and 2 from the updateOnlineConfig worker after its upload
	 * attempt.
	 */
	private static Handler handler;

	private  user helper;

	// 打开数据库同时赋予数据库操作权; 用到 db 的方法都是 synchronized, 上传线程与界面线程不会关掉对方正在用的 db
	private static void conSQL(Context context) {
		if (db == null) {
			db = new user(context)
					.getWritableDatabase();
		}
	}

	// 关闭数据库
	private static void closeSQL() {
		if (db != null) {
			db.close();
			// Clearing the field makes the next conSQL open a fresh database instead of reusing a
			// closed one.
			db = null;
		}
	}

	/**
	 * Builds a one-element list describing the device and app: network type, model, OS version,
	 * device identifiers, app name, version code, carrier, and screen width and height. Numbers
	 * become strings here so the export can put them straight into JSON.
	 */
	private static List<Info> addInfo(Context context){
		List<Info> infos = new ArrayList<Info>();
		String netStyle = InfoManage.getTypeName(context);//联网方式
		String jixing = InfoManage.jixing;//机型
		String androidCode = InfoManage.androidCode;
		String uuid = InfoManage.getUDID(context);// 机子唯一标识
		String mac = InfoManage.getMac(context);
		String IMEI = InfoManage.getIMEI(context);
		String appName = InfoManage.getName(context);
		int appCodeInt = InfoManage.getCode(context);//版本号
		String appCode = Integer.toString(appCodeInt);
		String yuyingshang = InfoManage.getYuyingshang(context);
		int widthInt = InfoManage.getwidth(context);
		String width = Integer.toString(widthInt);
		int hightInt = InfoManage.getheight(context);
		String hight = Integer.toString(hightInt);
		InfoManage.getChannel(context);
		infos.add(new Info(jixing,netStyle,yuyingshang, appName, appCode,androidCode, uuid, IMEI, mac,
				width, hight));
		return infos;
	}
	// 添加登录数据
		private static synchronized void addUser(Context context, String sessionid,
				String startTime, String endTime) {
			conSQL(context);
			// Start and stop are stored equal. look skips rows where they still match, so a
			// session row is exported only after onPause gives it a different stop.
			db.execSQL("insert into user values(null,?,?,?)", new Object[] {
					sessionid, startTime, endTime });
			closeSQL();
		}

		// 更新退出时间
		private static synchronized void updateUserEndTime(Context context, String sessionId,
				String endTime) {
			conSQL(context);
			// Matches on session id rather than row id, so every user row carrying that session id
			// gets the new stop.
			db.execSQL("update user set stop = ? where sessionId =  ?",
					new Object[] { endTime, sessionId });
			closeSQL();
		}

		private static synchronized void updateUserStartTime(Context context, String sessionId,
				String startTime) {
			conSQL(context);
			// Used by onResume on a quick return, so the row's start moves to the latest resume
			// while its stop keeps the last pause.
			db.execSQL("update user set start = ? where sessionId =  ?",
					new Object[] { startTime, sessionId });
			closeSQL();
		}
		
		// 在用户登录的时候发送用户登录数据
		public static void onResume(final Context context) {
			
			// Holds the single login record that onLineSend writes to signin.txt.
			List<signin> signins = new ArrayList<signin>();
			long nowTime = System.currentTimeMillis();
			String nowTime1 = Long.toString(nowTime);
			String sessionid;
			prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
			channel = InfoManage.getChannel(context);
			long stop = prefs.getLong("stop", -1);
			// -1 means no pause was ever recorded, for example on a first launch, and this is
			// treated like an expired session.
			if (stop != -1) {
				long sc = nowTime - stop;
				// Gap in milliseconds since the last pause; 120000 is two minutes. Example: paused
				// at 1000000 and resumed at 1090000 gives 90000, so the session continues.
				// Resuming at 1130000 gives 130000, so a new session starts.
				if (sc >= 120000) {
					// Math.random()*9+1 lies in [1,10), so x is 100000..999999. Mixing it with the
					// IMEI and the time before MD5 makes ids differ even for the same device and
					// millisecond.
					int x = (int) ((Math.random() * 9 + 1) * 100000);
					String IMEI = InfoManage.getIMEI(context);
					String st =IMEI+nowTime+x;
					sessionid = SQLManager.MD5(st);
					SharedPreferences.Editor editor1 = prefs.edit();// 获取编辑器
					editor1.putString("id", sessionid);
					editor1.putLong("time", nowTime);
					// commit writes synchronously, so the new id is stored before addUser runs and
					// before the export thread reads the database.
					editor1.commit();// 提交修改
					// 将信息放入数据库
					MobclickAgent.addUser(context, sessionid, nowTime1, nowTime1);
					signins.add(new signin(sessionid, nowTime1, channel));
					// Only a new session triggers an export. A resume inside the window just
					// refreshes the start time and sends nothing.
					onLineSend(context, signins);
				}else{
					// Reuses the stored id; it falls back to "" if the "id" key is missing.
					sessionid = prefs.getString("id", "");
					MobclickAgent.updateUserStartTime(context, sessionid, nowTime1);
					signins.add(new signin(sessionid, nowTime1, channel));
				}
			} else {
				int x = (int) ((Math.random() * 9 + 1) * 100000);
				String IMEI = InfoManage.getIMEI(context);
				String st =IMEI+nowTime+x;
				sessionid = SQLManager.MD5(st);
				SharedPreferences.Editor editor1 = prefs.edit();// 获取编辑器
				editor1.putString("id", sessionid);
				editor1.putLong("time", nowTime);
				editor1.commit();// 提交修改
				// 将信息放入数据库
				MobclickAgent.addUser(context, sessionid, nowTime1, nowTime1);
				signins.add(new signin(sessionid, nowTime1, channel));
				onLineSend(context, signins);

			}
		}

		// 在用户退出的时候记录退出时间
		public static synchronized void onPause(Context context) {
			// The id comes through the prefs field set by an earlier call, before this method
			// reassigns that field.
			String id = prefs.getString("id", "");
			long stop = System.currentTimeMillis();
			
			conSQL(context);
			prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// This stored pause time is what onResume measures the session gap from.
			editor.putLong("stop", stop);
			editor.commit();
			// Setting stop here makes start and stop differ, which is what lets look pick the
			// session row for export.
			db.execSQL("update user set stop = ? where sessionId =  ?",
					new Object[] { stop, id });
			closeSQL();
		}

		/*
		 * 在进入一个页面时调用
		 * divName  类似页面的name
		 * */
		public static synchronized List<page> onPageStart(Context context, String divName) {
			List<page> pages = new ArrayList<page>();
			long start = System.currentTimeMillis();
			prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
			String sessionid = prefs.getString("id", "");
			System.out.println(sessionid + " =====page.sessionid =======");
			String activity = context.toString();// Activity名字
			conSQL(context);
			// Takes the counter value before the increment. The first call in a process records 1,
			// the next 2, and so on.
			int pageid = page;
			page++;
			// Column order is id, sessionId, pageId, divName, activity, start, stop. Stop starts
			// equal to start until onPageEnd overwrites it.
			db.execSQL("insert into page values(null,?,?,?,?,?,?)", new Object[] {
					sessionid, pageid, divName, activity, start, start });
			// Returns every page row of this session, including rows not yet exported.
			Cursor cursor = db.rawQuery(
					"select * from page where sessionId = ? ",
					new String[] { sessionid });
			if(cursor!=null&&cursor.getCount()>0){
				while (cursor.moveToNext()) {
					page page = new page(cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3),
							cursor.getString(4), cursor.getLong(5),
							cursor.getLong(6));
					pages.add(page);
				}
				
			}
			closeSQL();
			return pages;
		}

		/*
		 * 在离开一个页面时调用
		 * divName  类似页面的name
		 * */
		public static synchronized void onPageEnd(Context context, String divName) {
			long end = System.currentTimeMillis();
			String sessionid;
			// Reads the session id through the prefs field, so a call that sets it must have
			// happened earlier.
			sessionid = prefs.getString("id", "");
			conSQL(context);
			// max(id) picks the newest visit with that name in this session. Example: two
			// onPageStart("A") calls create rows 5 and 7, and one onPageEnd("A") updates only row
			// 7.
			db.execSQL(
					"update page set stop = ? where id = (select max(id) from page where sessionId =  ? and divName = ?)",
					new Object[] { end, sessionid, divName });
			closeSQL();
		}

		/*
		 * 自定义事件统计
		 * Json 自定义事件内容
		 * */
		
		public static synchronized List<event> onEvent(Context context, String event_name,String Json) {

			List<event> eventlist = new ArrayList<event>();
			long time = System.currentTimeMillis();
			prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
			String sessionid = prefs.getString("id", "");
			conSQL(context);
			// The Json text is stored as given. It is only parsed at export, where text that fails
			// to parse becomes an empty object.
			db.execSQL("insert into event values(null,?,?,?,?)", new Object[] {sessionid,event_name,Json,time });
			// Returns every event row across all sessions, not just the current one.
			Cursor cursor = db.rawQuery("select * from event", null);
			if (cursor != null&&cursor.getCount()>0) {
				while (cursor.moveToNext()) {
					event event = new event(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getLong(4));
					eventlist.add(event);
					System.out.println(eventlist.toString()+"============");
				}
			}
			closeSQL();
			return eventlist;
		}

		//查询登录表
	private static synchronized List<login> look(Context context){
		conSQL(context);
		// loginRecord stays null for an empty table, but the method returns loginlist, which is
		// then empty rather than null.
		List<login> loginRecord = null;
		List<login> loginlist = new ArrayList<login>();
		Cursor cursor = db.rawQuery("select * from user", null);
		if(cursor!=null&&cursor.getCount()>0){
			loginRecord = new ArrayList<login>();
			while(cursor.moveToNext()){
				login record = new login(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
				loginRecord.add(record);
			}
		}
		if(loginRecord!=null){
			for(int i=0;i<loginRecord.size();i++){
				// Keeps only sessions whose stop differs from start as read from the cursor,
				// meaning onPause has run for them since insertion.
				if(!loginRecord.get(i).getStop().equals(loginRecord.get(i).getStart())){
					loginlist.add(loginRecord.get(i));
				}
			}
		}
		closeSQL();
		return loginlist;
	}
	private static synchronized void deleteLogin(Context context, int id){
		conSQL(context);
		// id is an int, so the concatenated text is always a plain numeric literal.
		db.execSQL("delete from user"+" where id = " + id);
		closeSQL();
	}
	// 查询
		private static synchronized List<page> find(Context context) {
			conSQL(context);
			List<page> pages = null;
			// Unlike look, this returns null, not an empty list, when the table has no rows;
			// callers test for null first.
			Cursor cursor = db.rawQuery("select * from page", null);
			if (cursor != null&&cursor.getCount()>0) {
				pages = new ArrayList<page>();
				while (cursor.moveToNext()) {
					page page = new page(cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3),
							cursor.getString(4), cursor.getLong(5),
							cursor.getLong(6));
					pages.add(page);
				}
			}
			closeSQL();
			return pages;
		}

		// 删除上传过的数据
		private static synchronized void deletePage(Context context, int id) {
			conSQL(context);
			db.execSQL("delete from page" + " where id = " + id);
			closeSQL();
		}
		// 删除上传过的数据
		private static synchronized void deleteEvent(Context context, int id) {
			conSQL(context);
			db.execSQL("delete from event" + " where id = " + id);
			closeSQL();
		}
		private static synchronized void addSignin(Context context) {
			conSQL(context);
			long signintime = System.currentTimeMillis();
			String  sessionid = prefs.getString("id", "");
			// Stores the session id from the prefs field with the current time; prefs must already
			// be set.
			db.execSQL("insert into signin values(?,?)",new Object[] {sessionid, signintime });
			closeSQL();
		}

		private static synchronized List<event> findEvent(Context context) {
			conSQL(context);
			List<event> eventlist = null;
			// Also returns null for an empty table.
			Cursor cursor = db.rawQuery("select * from event", null);
			if (cursor != null&&cursor.getCount()>0) {
				eventlist = new ArrayList<event>();
				while (cursor.moveToNext()) {
					event event = new event(cursor.getInt(0), cursor.getString(1),
							cursor.getString(2),
							cursor.getString(3), cursor.getLong(4));
					eventlist.add(event);
				}
			}
			closeSQL();
			return eventlist;
		}
		private static String getAppKey(Context context){
			ApplicationInfo appInfo;
			String msg = null;
			try {
				// GET_META_DATA is needed for metaData to be filled. If the package lookup fails,
				// the exception is printed and null is returned.
				appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				msg = appInfo.metaData.getString("VELSANIA_ANALYSE_APPKEY");
				System.out.println("myMsg:"+msg);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			
			
			return msg;
			
		}

		// 在用户登录的时候发送用户登录数据
		private static void onLineSend(final Context context,final List<signin> signins) {
			// appKey and channel are set on the calling thread before the worker starts, and the
			// worker builds its paths from appKey.
			appKey = getAppKey(context);
			channel = InfoManage.getChannel(context);
			
			// Worker that drains the signin, page, event, login and device data into text files
			// under one folder, deleting each exported row, then zips and uploads the folder. The
			// JSONObject fields are reused for each record.
			Thread th = new Thread() {
				JSONObject mapSignin;
				JSONObject mapPage;
				JSONObject mapEvent;
				JSONObject mapLogin;
				JSONObject mapInfo;
				@Override
				public void run() {
					String info = null;
					try {
						// Waits one second before touching the database. An interrupt only prints
						// its trace and the export goes on.
						sleep(1000);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					if (!SDUtil.isAvaliable()) {
						// When SDUtil reports storage unavailable, the whole export is skipped and
						// the database rows stay for a later run.
						info = "请准备好sd卡!";
					} else {
						// Text files go in a per-app-key info folder under the app's internal
						// files directory, and the zip sits beside that folder.
						String absPath = context
								.getFilesDir()+"/velsaniaAnalysis/"+appKey+"/info/";
						String zipToPath = context
								.getFilesDir()+"/velsaniaAnalysis/"+appKey+"/info.zip";
						File filetxt = new File(absPath); // 建立目录
						// The directory is recreated on each run because a successful upload
						// deletes it.
						if (!filetxt.exists() || !filetxt.isDirectory()) { // 创建目录
							filetxt.mkdirs();
						}
						
						// Only the first signin is written; onResume passes exactly one.
						if(signins!=null&&signins.size()>0){
							String fileName4 = "signin.txt";
							String sessionId = signins.get(0).getSessionId();
							String start = signins.get(0).getStart();
							String channel = signins.get(0).getChannel();
							mapSignin = new JSONObject();
							try {
								mapSignin.put("sessionId", sessionId);
								mapSignin.put("start", start);
								mapSignin.put("channel", channel);
								// Each record is one JSON object followed by a newline, so every
								// file holds one record per line.
								SDUtil.writeString(absPath, fileName4, true, mapSignin.toString()+"\n");
								
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						}
						// Caps each run at 100 rows. Example: with 250 rows, the first 100 are
						// written and 150 wait for the next export; with 40 rows, all 40 are
						// written.
						List<page> pagelist = find(context);
						List<page> pages = new ArrayList<page>();
						if(pagelist!=null&&pagelist.size()>0){
							for (int i = 0; i < pagelist.size(); i++) {
								// Pages use >= 100 while events and logins use > 100. Both give at
								// most 100 rows, and exactly 100 rows are written in full either
								// way.
								if (pagelist.size() >= 100) {
									for (int j = 0; j < 100; j++) {
										pages.add(pagelist.get(j));
									}
									break;
								} else {
									pages.add(pagelist.get(i));
								}
							}
							String fileName = "page.txt";
							// Assigns the static channel field, because the local channel declared
							// further down is not in scope yet.
							channel = InfoManage.getChannel(context);
							for (int i = 0; i < pages.size(); i++) {
								int idInt = pages.get(i).getId();
								String id = Integer.toString(idInt);// 表ID
								String sessionid = pages.get(i).getSessionId();
								String pageid = Integer.toString(pages.get(i)
										.getPageId());// 页面标志
								String divName = pages.get(i).getDivName();// 页面名字
								String activity = pages.get(i).getActivity();// 活动名字
								String startTime = Long.toString(pages.get(i)
										.getStart());// 页面开始时间
								String endTime = Long.toString(pages.get(i).getEnd());// 页面结束时间
								mapPage = new JSONObject();
								try {
									mapPage.put("id", id);
									mapPage.put("sessionId", sessionid);
									mapPage.put("pageId", pageid);
									mapPage.put("divName", divName);
									mapPage.put("activity", activity);
									mapPage.put("start", startTime);
									mapPage.put("end", endTime);
									mapPage.put("channel", channel);
									SDUtil.writeString(absPath, fileName, true, mapPage.toString()+"\n");
									// The row is deleted right after its line is written, so from
									// here the text file is its only copy until a successful
									// upload. If the JSON building throws, the row stays in the
									// database.
									deletePage(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						List<event> eventlist = findEvent(context);
						channel = InfoManage.getChannel(context);
						List<event> eventlists = new ArrayList<event>();
						if(eventlist!=null&&eventlist.size()>0){
							for (int i = 0; i < eventlist.size(); i++) {
								if (eventlist.size() > 100) {
									for (int j = 0; j < 100; j++) {
										eventlists.add(eventlist.get(j));
									}
									break;
								} else {
									eventlists.add(eventlist.get(i));

								}
							}
							String fileName2 = "event.txt";
							JSONObject maps = new JSONObject();
							for (int i = 0; i < eventlists.size(); i++) {
								int idInt = eventlists.get(i).getId();
								String id = Integer.toString(idInt);
								String sessionid = eventlists.get(i).getSessionId();
								String times = Long.toString(eventlists.get(i).getTime());
								String json = eventlists.get(i).getJson();
								System.out.println(json);
								try {
									// Parsing makes the stored text nest as a JSON object rather
									// than a string. On failure an empty object is used, and the
									// event is still written and deleted.
									maps = new JSONObject(json);
								} catch (Exception e) {
									maps = new JSONObject();
									e.printStackTrace();
								}
								
								mapEvent = new JSONObject();
								try {
									mapEvent.put("id", id);
									mapEvent.put("sessionId", sessionid);
									mapEvent.put("json", maps);
									mapEvent.put("time", times);
									mapEvent.put("channel", channel);
									SDUtil.writeString(absPath, fileName2, true, mapEvent.toString()+"\n");
									deleteEvent(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// Only closed sessions come back, so a session without a later pause stays
						// in the table.
						List<login> loginlists = look(context);
						List<login> records = new ArrayList<login>();
						// This local channel shadows the static field for the login and info
						// sections.
						String channel = InfoManage.getChannel(context);
						if(loginlists!=null&&loginlists.size()>0){
							for (int i = 0; i < loginlists.size(); i++) {
								if (loginlists.size() > 100) {
									for (int j = 0; j < 100; j++) {
										records.add(loginlists.get(j));
									}
									break;
								} else {
									records.add(loginlists.get(i));

								}
							}
							String fileName3 = "login.txt";
							JSONObject map3 = new JSONObject();
							for (int i = 0; i < records.size(); i++) {
								int idInt = records.get(i).getId();
								String id = Integer.toString(idInt);
								String sessionid = records.get(i).getSessionId();
								String start = records.get(i).getStart();
								String stop = records.get(i).getStop();
								mapLogin = new JSONObject();
								try {
									mapLogin.put("id", id);
									mapLogin.put("sessionId", sessionid);
									mapLogin.put("start", start);
									mapLogin.put("stop", stop);
									mapLogin.put("channel", channel);
									SDUtil.writeString(absPath, fileName3, true, mapLogin.toString()+"\n");
									deleteLogin(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// Device data is collected fresh on each run rather than read from a
						// table, so nothing is deleted for it.
						List<Info> info1 = addInfo(context);
						List<Info> infoList = new ArrayList<Info>();
						if(info1!=null&&info1.size()>0){
							for(int i = 0;i<info1.size();i++){
								// addInfo returns exactly one element, so the else branch runs
								// once and infoList holds one record.
								if(info1.size()>100){
									for(int j = 0;j<100;j++){
										infoList.add(info1.get(j));
									}
								}else{
									infoList.add(info1.get(i));
									
								}
							}
							String fileName1 = "info.txt";
							JSONObject map1 = new JSONObject();
							channel = InfoManage.getChannel(context);
							for(int i = 0;i<infoList.size();i++){
								String id = Integer.toString(infoList.get(i).getId());
								String sessionid = infoList.get(i).getSessionId();
								String jixing = infoList.get(i).getJixing();
								String netStyle = infoList.get(i).getNetStyle();
								String yuyingshang = infoList.get(i).getYuyingshang();
								String appName = infoList.get(i).getAppName();
								String appCode = infoList.get(i).getAppCode();
								String AndroidCode = infoList.get(i).getAndroidCode();
								String UUID = infoList.get(i).getUUID();
								String IMEI = infoList.get(i).getIMEI();
								String mac = infoList.get(i).getMac();
								String with = infoList.get(i).getWith();
								String hight = infoList.get(i).getHight();

								mapInfo = new JSONObject();
								try {
									mapInfo.put("id", id);
									mapInfo.put("sessionId", sessionid);
									mapInfo.put("phoneType", jixing);
									mapInfo.put("netStyle", netStyle);
									mapInfo.put("cc", yuyingshang);
									mapInfo.put("versionName", appName);
									mapInfo.put("versionCode", appCode);
									mapInfo.put("os", AndroidCode);
									mapInfo.put("openUDID", UUID);
									mapInfo.put("imei", IMEI);
									mapInfo.put("mac", mac);
									mapInfo.put("with", with);
									mapInfo.put("hight", hight);
									mapInfo.put("channel", channel);
									SDUtil.writeString(absPath, fileName1, true, mapInfo.toString()+"\n");
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						
						try {
							// The zip covers the whole folder, including lines left from earlier
							// runs whose upload did not succeed.
							zipFile.zipFolder(absPath, zipToPath);
							File files = new File(zipToPath);
							// Without a network the zip is still built, but nothing is sent and
							// all files stay in place.
							if (netWork.networkStatusOK(context)) {
								String urls = HttpUtil.uploadFile(files,"http://stats-upload.example/Mobile/upload",context);
								// txt 留到上传成功: 没传出去的数据并入下一次的 zip
								if(urls.equals("0")){
									SDUtil.deleteFile(filetxt,context);
									SDUtil.deleteFile(files,context);
								}

							}
						} catch (Exception e) {
							// A failure while zipping or uploading is only printed, and the files
							// remain.
							e.printStackTrace();
						} 
					}
				}
			};
			th.start();
		}
		// 更新会话并上传统计数据
		private static void updateOnlineConfig(final Context context){
			appKey = getAppKey(context);
			channel = InfoManage.getChannel(context);
			List<signin> signins = new ArrayList<signin>();
			long nowTime = System.currentTimeMillis();
			String nowTime1 = Long.toString(nowTime);
			String sessionid;
			prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
			long stop = prefs.getLong("stop", -1);
			if (stop != -1) {
				long sc = nowTime - stop;
				// A gap of at least SESSION_OUTTIME milliseconds starts a new session; a shorter
				// gap keeps the stored id.
				if (sc >= Constant.SESSION_OUTTIME) {
					int x = (int) ((Math.random() * 9 + 1) * 100000);
					String IMEI = InfoManage.getIMEI(context);
					String st =IMEI+nowTime+x;
					sessionid = SQLManager.MD5(st);
					prefs = context.getSharedPreferences("ID",Context. MODE_PRIVATE);
					SharedPreferences.Editor editor1 = prefs.edit();// 获取编辑器
					editor1.putString("id", sessionid);
					editor1.putLong("time", nowTime);
					editor1.commit();// 提交修改
					signins.add(new signin(sessionid, nowTime1, channel));
				}else{
					// Unlike onResume, a continued session still produces a signin line here,
					// because this worker always runs.
					sessionid = prefs.getString("id", "");
					signins.add(new signin(sessionid, nowTime1, channel));
				}
			} else {
				int x = (int) ((Math.random() * 9 + 1) * 100000);
				String IMEI = InfoManage.getIMEI(context);
				String st =IMEI+nowTime+x;
				sessionid = SQLManager.MD5(st);
				prefs = context.getSharedPreferences("ID", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor1 = prefs.edit();// 获取编辑器
				editor1.putString("id", sessionid);
				editor1.putLong("time", nowTime);
				editor1.commit();// 提交修改
				signins.add(new signin(sessionid, nowTime1, channel));
			}
			// Copied into a final local so the anonymous thread can capture it.
			final List<signin> signinList = signins;
			
			new Thread() {
				JSONObject mapSignin;
				JSONObject mapPage;
				JSONObject mapEvent;
				JSONObject mapLogin;
				JSONObject mapInfo;
				@Override
				public void run() {
					String info = null;
					try {
						sleep(1000);
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					if (!SDUtil.isAvaliable()) {
						info = "请准备好sd卡!";
					} else {
						// Uses the same folder and zip paths as onLineSend, so both workers append
						// to and upload the same files.
						String absPath = context.getFilesDir()+"/velsaniaAnalysis/"+appKey+"/info/";
						String zipToPath = context.getFilesDir()+"/velsaniaAnalysis/"+appKey+"/info.zip";
						
						File filetxt = new File(absPath); // 建立目录
						if (!filetxt.exists() || !filetxt.isDirectory()) { // 创建目录
							filetxt.mkdirs();
						}
						
						if(signinList!=null&&signinList.size()>0){
							String fileName4 = "signin.txt";
							String sessionId = signinList.get(0).getSessionId();
							String start = signinList.get(0).getStart();
							String channel = signinList.get(0).getChannel();
							mapSignin = new JSONObject();
							try {
								mapSignin.put("sessionId", sessionId);
								mapSignin.put("start", start);
								mapSignin.put("channel", channel);
								SDUtil.writeString(absPath, fileName4, true, mapSignin.toString()+"\n");
								
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
						// The same 100-row cap applies here, and each exported page row is deleted
						// after its line is written.
						List<page> pagelist = find(context);
						List<page> pages = new ArrayList<page>();
						if(pagelist!=null&&pagelist.size()>0){
							for (int i = 0; i < pagelist.size(); i++) {
								if (pagelist.size() >= 100) {
									for (int j = 0; j < 100; j++) {
										pages.add(pagelist.get(j));
									}
									break;
								} else {
									pages.add(pagelist.get(i));
								}
							}
							String fileName = "page.txt";
							channel = InfoManage.getChannel(context);
							for (int i = 0; i < pages.size(); i++) {
								int idInt = pages.get(i).getId();
								String id = Integer.toString(idInt);// 表ID
								String sessionid = pages.get(i).getSessionId();
								String pageid = Integer.toString(pages.get(i)
										.getPageId());// 页面标志
								String divName = pages.get(i).getDivName();// 页面名字
								String activity = pages.get(i).getActivity();// 活动名字
								String startTime = Long.toString(pages.get(i)
										.getStart());// 页面开始时间
								String endTime = Long.toString(pages.get(i).getEnd());// 页面结束时间
								mapPage = new JSONObject();
								try {
									mapPage.put("id", id);
									mapPage.put("sessionId", sessionid);
									mapPage.put("pageId", pageid);
									mapPage.put("divName", divName);
									mapPage.put("activity", activity);
									mapPage.put("start", startTime);
									mapPage.put("end", endTime);
									mapPage.put("channel", channel);
									SDUtil.writeString(absPath, fileName, true, mapPage.toString()+"\n");
									deletePage(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// Events use the same 100-row cap as in onLineSend.
						List<event> eventlist = findEvent(context);
						channel = InfoManage.getChannel(context);
						List<event> eventlists = new ArrayList<event>();
						if(eventlist!=null&&eventlist.size()>0){
							for (int i = 0; i < eventlist.size(); i++) {
								if (eventlist.size() > 100) {
									for (int j = 0; j < 100; j++) {
										eventlists.add(eventlist.get(j));
									}
									break;
								} else {
									eventlists.add(eventlist.get(i));

								}
							}
							String fileName2 = "event.txt";
							JSONObject maps = new JSONObject();
							for (int i = 0; i < eventlists.size(); i++) {
								int idInt = eventlists.get(i).getId();
								String id = Integer.toString(idInt);
								String sessionid = eventlists.get(i).getSessionId();
								String times = Long.toString(eventlists.get(i).getTime());
								String json = eventlists.get(i).getJson();
								System.out.println(json);
								try {
									maps = new JSONObject(json);
								} catch (Exception e) {
									maps = new JSONObject();
									e.printStackTrace();
								}
								
								mapEvent = new JSONObject();
								try {
									mapEvent.put("id", id);
									mapEvent.put("sessionId", sessionid);
									mapEvent.put("json", maps);
									mapEvent.put("time", times);
									mapEvent.put("channel", channel);
									SDUtil.writeString(absPath, fileName2, true, mapEvent.toString()+"\n");
									deleteEvent(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						// Only sessions already closed by onPause are exported and removed.
						List<login> loginlists = look(context);
						List<login> records = new ArrayList<login>();
						String channel = InfoManage.getChannel(context);
						if(loginlists!=null&&loginlists.size()>0){
							for (int i = 0; i < loginlists.size(); i++) {
								if (loginlists.size() > 100) {
									for (int j = 0; j < 100; j++) {
										records.add(loginlists.get(j));
									}
									break;
								} else {
									records.add(loginlists.get(i));

								}
							}
							String fileName3 = "login.txt";
							JSONObject map3 = new JSONObject();
							for (int i = 0; i < records.size(); i++) {
								int idInt = records.get(i).getId();
								String id = Integer.toString(idInt);
								String sessionid = records.get(i).getSessionId();
								String start = records.get(i).getStart();
								String stop = records.get(i).getStop();
								mapLogin = new JSONObject();
								try {
									mapLogin.put("id", id);
									mapLogin.put("sessionId", sessionid);
									mapLogin.put("start", start);
									mapLogin.put("stop", stop);
									mapLogin.put("channel", channel);
									SDUtil.writeString(absPath, fileName3, true, mapLogin.toString()+"\n");
									deleteLogin(context, idInt);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
						try {
							// Zips whatever the folder holds, including files another export left
							// behind.
							zipFile.zipFolder(absPath, zipToPath);
							File files = new File(zipToPath);
							if (netWork.networkStatusOK(context)) {
								String urls = HttpUtil.uploadFile(files,"http://stats-upload.example/Mobile/upload",context);
								// txt 留到上传成功: 没传出去的数据并入下一次的 zip
								if(urls.equals("0")){
									SDUtil.deleteFile(filetxt,context);
									SDUtil.deleteFile(files,context);
								}

							}
							@SuppressWarnings("unused")
							Message msg = new Message();
							// Messages 0, 1 and 2 are sent in that order after the upload attempt,
							// even if the device was offline or the upload failed. Only an
							// exception earlier in this block skips them.
							handler.sendEmptyMessage(0);
							handler.sendEmptyMessage(1);
							handler.sendEmptyMessage(2);
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				}
			}.start();
		}

}
