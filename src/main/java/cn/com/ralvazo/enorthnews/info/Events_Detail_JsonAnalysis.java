/*
 * Turns a server reply into an event detail model. The reply is expected to be a JSON array whose
 * first element holds an error field and a result field. The result field is itself a JSON string,
 * so it is parsed a second time into an object whose fields fill the model. Each lookup has its
 * own try block, so a missing or malformed piece only logs a stack trace and leaves that value as
 * an empty string.
 */
package cn.com.ralvazo.enorthnews.info;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动的详情接口json 解析
 * 
 */
public class Events_Detail_JsonAnalysis {
	/**
	 * Returns null when back is not a JSON array, is an empty array, or its first element has no
	 * parsable result. Otherwise it returns a model even if every field is missing, with those
	 * fields left empty.
	 */
	public static Events_Detail_Model getEvent(String back) {
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		Events_Detail_Model events_Detail_Model = null;
		try {
			jsonArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonArray != null && jsonArray.length() > 0) {
			// The length guard ensures index 0 exists, and opt returns null instead of throwing
			// for a missing index.
			jsonObject = (JSONObject) jsonArray.opt(0);
		}
		String error = "";
		try {
			// If no first element was found, jsonObject is null and this call throws; the
			// exception is caught below, so error stays an empty string.
			error = jsonObject.getString("error");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String result = "";
		try {
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject2 = null;
		try {
			// The result arrives as a string holding nested JSON, so it is parsed again here. An
			// empty result makes this throw and leaves jsonObject2 null, which makes the method
			// return null.
			jsonObject2 = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (jsonObject2 != null) {
			String activityid = ""; // "活动id",
			String tid = ""; // "吐司id",
			String typeid = ""; // "吐司类型id",
			String title = ""; // "活动标题",
			String imginfo = ""; // "吐司缩略图"
			String content = ""; // "活动描述",
			String favorite = ""; // "收藏次数"
			String replies = ""; // replies 回复数

			String offline = ""; // "是否线下活动"
			String dateline = ""; // "活动发布结束时间"
			String starttime = ""; // "活动开始时间"

			String finishtime = "";// "活动结束时间的时间戳"
			String number = ""; // 活动人数
			String applynumber = ""; // 已参与人数

			String extnum = ""; // 其余参与人数

			String expiration = ""; // 过期的时间
			String place = "";// 地址

			// getString throws when a key is absent, hence one try per field, so a single missing
			// key does not blank the rest. getString also converts numeric values to their string
			// form, so counts such as favorite and replies arrive as text.
			try {
				activityid = jsonObject2.getString("activityid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				tid = jsonObject2.getString("tid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				typeid = jsonObject2.getString("typeid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				title = jsonObject2.getString("title");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				imginfo = jsonObject2.getString("imginfo");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				content = jsonObject2.getString("content");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				favorite = jsonObject2.getString("favorite");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				replies = jsonObject2.getString("replies");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				offline = jsonObject2.getString("offline");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				dateline = jsonObject2.getString("dateline");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				starttime = jsonObject2.getString("starttime");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				finishtime = jsonObject2.getString("finishtime");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				number = jsonObject2.getString("number");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				applynumber = jsonObject2.getString("applynumber");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				extnum = jsonObject2.getString("extnum");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				expiration = jsonObject2.getString("expiration");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				place = jsonObject2.getString("place");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every argument is a String, so the order must match the model constructor's
			// parameter order exactly; a swapped pair would still compile.
			events_Detail_Model = new Events_Detail_Model(activityid, tid,
					typeid, title, imginfo, content, favorite, replies,
					offline, dateline, starttime, finishtime, number,
					applynumber, extnum, expiration, place);
		}
		return events_Detail_Model;
	}
}
