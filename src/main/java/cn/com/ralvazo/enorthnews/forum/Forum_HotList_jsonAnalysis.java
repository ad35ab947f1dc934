/*
 * Turns a JSON reply into a list of HotList_Model objects. When the top-level code is "0", the
 * result value is read as text, parsed again as an array, and each element becomes one model of
 * eight string fields. Each parse and each getString call sits in its own try, so a bad or missing
 * part is printed and left at its default.
 */
package cn.com.ralvazo.enorthnews.forum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Forum_HotList_jsonAnalysis {
	/**
	 * 解析热点列表，code为"0"时读取result中的每一项
	 */
	public static List<HotList_Model> forum_HotList_jsonAnalysis(String back){
		List<HotList_Model> list = new ArrayList<HotList_Model>();
		JSONObject jsonObject1 = null;
		try {
			jsonObject1 = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If back is not valid JSON, jsonObject1 stays null, the getString calls fail and are
		// caught, code stays empty, and an empty list is returned; the returned list is never
		// null.
		String code = "";
		try {
			code = jsonObject1.getString("code");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String result = "";
		try {
			result = jsonObject1.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code.equals("0")) {
			if (result != null) {
				JSONArray jsonArray = null;
				String tid = "";
				String title = "";
				String img = "";
				String author = "";
				String dateline = "";
				String views = "";
				String replies = "";
				String imgsize = "";
				try {
					jsonArray = new JSONArray(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// 每一项重新取值：缺少的键不沿用上一项的值，没有图片列表时为"[]"
						tid = title = author = dateline = views = replies = imgsize = "";
						img = "[]";
						// opt returns null for a null element; each getString then fails and the
						// model gets only default values.
						JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
						try {
							tid = jsonObject.getString("tid");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							title = jsonObject.getString("title");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						try {
							img = jsonObject.getString("img");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							author = jsonObject.getString("author");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							dateline = jsonObject.getString("dateline");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// getString also accepts numbers, so a numeric count such as 12 comes
							// back as "12".
							views = jsonObject.getString("views");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							replies = jsonObject.getString("replies");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							imgsize = jsonObject.getString("imgsize");
						} catch (Exception e) {
							e.printStackTrace();
						}
						list.add(new HotList_Model(tid, title, img, author, dateline, views, replies, imgsize));
					}
				}
			}
		}
		return list;
	}
}
