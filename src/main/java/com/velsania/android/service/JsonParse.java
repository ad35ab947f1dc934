/*
 * Turns a JSON response string into a list of Notice objects. It parses the text and reads "code".
 * Only when the code is "0" does it walk the "result" array, building one Notice per element from
 * its string fields plus the "newsid" inside a nested "customcontent" object. Five other codes
 * only print a message. The result is null when the text fails to parse, is an empty object, has
 * any other code or lacks the array; an empty array yields an empty list.
 */
package com.velsania.android.service;

import android.util.Log;

import com.velsania.android.pojo.Notice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParse {
	public static List<Notice> jsonData(String back) {
		List<Notice> notice=null;
		JSONObject json = null;
		try {
			json = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// length() counts keys, so "{}" parses but is treated like unparsable text and the method
		// returns null.
		if (json != null && json.length() != 0) {
			String code = null;
			try {
				code = json.getString("code");
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONArray result = null;
			// Comparing from the literal side tolerates a null code left by a missing "code" key.
			if ("0".equals(code)) {
				try {

					result = json.getJSONArray("result");

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result != null) {
					// 所有通知收集到同一个列表中 (无 result 数组时返回 null, 同无通知)
					notice=new ArrayList<Notice>();
					for (int i = 0; i < result.length(); i++) {
						JSONObject jsonResult = null;
						String noticeid = null;
						String title = null;
						String content = null;
						String imgurl = null;
						String notistyle = null;
						String opentype = null;
						// newsid starts as "" rather than null, so an element without
						// "customcontent" gives a Notice whose newsid is empty while its other
						// missing fields are null.
						String newsid = "";
						String pushtime=null;
						try {
							jsonResult = (JSONObject) result.get(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Each key is read in its own try, so one missing key leaves only that
						// field null and the element is still added.
						try {
							noticeid = jsonResult.getString("noticeid");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							title = jsonResult.getString("title");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							content = jsonResult.getString("content");

						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							imgurl = jsonResult.getString("imgurl");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							notistyle = jsonResult.getString("notistyle");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {

							opentype = jsonResult.getString("opentype");

						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							JSONObject customcontent_ob = jsonResult
									.getJSONObject("customcontent");
							newsid = customcontent_ob.getString("newsid");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							pushtime = jsonResult.getString("pushtime");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The constructor takes pushtime first, ahead of noticeid.
						Notice not= new Notice(pushtime,noticeid, title, content,imgurl,
									notistyle, opentype, newsid);
							notice.add(not);
					}
				}
			}
			// These checks do not return early; they only log, and notice stays null.
			if ("1000".equals(code)) {
				System.out.println(" 失败=====");
			}
			if ("100001".equals(code)) {
				Log.e(" 参数不全=====,", "");
				System.out.println(" 参数不全=====");

			}
			if ("100000".equals(code)) {
				System.out.println(" 服务器报错=====");
			}
			if ("100002".equals(code)) {
				System.out.println(" 无效的appkey=====");
			}
			if ("100003".equals(code)) {
				System.out.println(" 错误的token值=====");
			}
		}
		return notice;
	}
}
