/*
 * Turns a thread-detail JSON response into a ThreadInfo_Model. The text must be an object whose
 * "code" is the string "0" and whose "result" is itself a JSON object. Each of the eleven thread
 * fields is then read by key into a local that starts as an empty string. Any other code gives
 * null.
 */
package cn.com.ralvazo.enorthnews.forum;

import org.json.JSONObject;

/** 论坛贴子详情的解析类 */
public class ThreadInfo_JsonAnalysis {

	public static ThreadInfo_Model threadInfo_JsonAnalysis(String back) {

		ThreadInfo_Model threadInfo_Model = null;

		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String code = ""; // 获取code的值

		String result = ""; // 判断子板块是否包含数据

		// If the text was not valid JSON, jsonObject is still null here. The call then throws a
		// NullPointerException that this catch absorbs, so code stays empty and the method returns
		// null.
		try {
			code = jsonObject.getString("code");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (code.equals("0")) { // 表示一切正常
			JSONObject jsonObject2 = null;

			String tid = "";
			String fid = "";
			String fname = "";
			String author = "";
			String authorid = "";
			String subject = "";
			String dateline = "";
			String lastpost = "";
			String lastposter = "";
			String views = "";
			String replies = "";

			// When result is not a JSON object, jsonObject2 stays null. Every read below then
			// fails inside its own catch, and the model is built with all fields empty.
			try {
				jsonObject2 = new JSONObject(result);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// Each key has its own try, so a missing "fid", for example, leaves only fid empty
			// while the other fields are still read.
			try {
				tid = jsonObject2.getString("tid");
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				fid = jsonObject2.getString("fid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fname = jsonObject2.getString("fname");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				author = jsonObject2.getString("author");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				authorid = jsonObject2.getString("authorid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				subject = jsonObject2.getString("subject");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				dateline = jsonObject2.getString("dateline");
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				lastpost = jsonObject2.getString("lastpost");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				lastposter = jsonObject2.getString("lastposter");
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				views = jsonObject2.getString("views");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				replies = jsonObject2.getString("replies");
			} catch (Exception e) {
				e.printStackTrace();
			}

			threadInfo_Model = new ThreadInfo_Model(tid, fid, fname, author,
					authorid, subject, dateline, lastpost, lastposter, views,
					replies);
		}

		return threadInfo_Model;
	}

}
