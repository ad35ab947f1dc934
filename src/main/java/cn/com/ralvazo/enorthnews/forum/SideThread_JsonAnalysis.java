package cn.com.ralvazo.enorthnews.forum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 子版块的帖子列表解析类 */
public class SideThread_JsonAnalysis {

	/**
	 * Parses a sub-board thread list response. Returns an empty list, never null, when the code is
	 * not "0" or the result is not a JSON array.
	 */
	public static List<SideThread_Model> SideThread_JsonAnalysis(String back) {

		List<SideThread_Model> list = new ArrayList<SideThread_Model>();

		JSONObject jsonObject = null;

		// ********获取到基础信息，即code值和result值。并将数据压进model对象中******/
		try {
			jsonObject = new JSONObject(back);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String code = ""; // 获取code的值

		String result = ""; // 判断子板块是否包含数据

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

		JSONArray jsonArray = null;

		// code starts as "", so it is never null here. If parsing failed, code stays "" and
		// the list comes back empty.
		if (code.equals("0")) { // 表示一切正常

			try {
				jsonArray = new JSONArray(result); // 得到值以后，直接把它变成一个JsonArray。
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These locals live outside the loop and start again as "" for each entry, so a field
			// missing from one entry does not keep the previous entry's value.
			String tid = "";
			String title = "";
			String author = "";
			String authorid = "";
			String dateline = "";
			String views = "";
			String replies = "";

			JSONObject jsonObject2 = null; // 用来存取每一条数值

			if (jsonArray != null) { // 判断jsonArray是否为空
				for (int i = 0; i < jsonArray.length(); i++) {

					// opt returns null for a null slot, and a non-object element makes the cast
					// throw. Neither case is caught here.
					jsonObject2 = (JSONObject) jsonArray.opt(i);
					tid = title = author = authorid = dateline = views = replies = "";

					try {
						tid = jsonObject2.getString("tid");
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						title = jsonObject2.getString("title");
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
						dateline = jsonObject2.getString("dateline");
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
					list.add(new SideThread_Model(tid, title, author, authorid,
							dateline, views, replies));
				}
				return list;

			}
		}
		return list;
	}
}
