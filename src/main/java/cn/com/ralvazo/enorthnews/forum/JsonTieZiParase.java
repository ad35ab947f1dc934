/*
 * Converts forum list JSON into model lists: jsonHotTieZi maps each "result" element to a hot-post
 * model, and jsonTitleThress maps each element to a board entry holding fid, fname and img. Both
 * require "code" to read "0"; otherwise they return an empty list, never null. A missing key gives
 * "" instead of null.
 */
package cn.com.ralvazo.enorthnews.forum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonTieZiParase {
	public static List<lifeSeviceHotModel> jsonHotTieZi(String back) {
		List<lifeSeviceHotModel> hotlist = new ArrayList<lifeSeviceHotModel>();
		JSONObject json = null;
		JSONArray array = null;
		JSONObject object = null;
		// Fields are reused across items and start again as "" for each post, so a key missing from
		// one post gives "" rather than the previous post's value.
		String code = "";
		String tid = "";
		String title = "";
		String abs = "";
		String author = "";
		String authorid = "";
		String dateline = "";
		String views = "";
		String replies = "";
		try {
			// An unparsable body leaves json null, so the next getString throws a
			// NullPointerException. That exception is caught, code stays "", and the empty list is
			// returned.
			json = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			code = json.getString("code");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if ("0".equals(code)) {
			try {
				array = json.getJSONArray("result");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A missing or empty "result" array takes the else branch, which returns the same
			// empty list as the end of the method.
			if (array != null && array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					object = null;
					tid = title = abs = author = authorid = dateline = views = replies = "";
					try {
						// A non-object element leaves object null, so every read below throws and
						// is caught, and the post is still added with all fields set to "".
						object = array.getJSONObject(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						tid = object.getString("tid");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						title = object.getString("title");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						abs = object.getString("abs");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						author = object.getString("author");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						authorid = object.getString("authorid");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dateline = object.getString("dateline");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						views = object.getString("views");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						replies = object.getString("replies");
					} catch (Exception e) {
						e.printStackTrace();
					}
					lifeSeviceHotModel hot = new lifeSeviceHotModel(tid,
							title, abs, author, authorid, dateline, views,
							replies);
					hotlist.add(hot);
				}
			} else {
				return hotlist;
			}
		}
		return hotlist;
	}

	/**
	 * Follows the same flow as jsonHotTieZi with three fields per board, and each item resets fid,
	 * fname and img to "" before reading.
	 */
	public static List<lifeSevicePlates> jsonTitleThress(String back) {
		List<lifeSevicePlates> list = new ArrayList<lifeSevicePlates>();
		JSONObject json = null;
		String code = "";
		JSONArray array = null;
		JSONObject object = null;
		String fid = "";
		String fname = "";
		String img = "";
		try {
			json = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			code = json.getString("code");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if ("0".equals(code)) {
			try {
				array = json.getJSONArray("result");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (array != null && array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					object = null;
					fid = fname = img = "";
					try {
						object = array.getJSONObject(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						fid = object.getString("fid");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						fname = object.getString("fname");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						img = object.getString("img");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The constructor takes img first and fid last, the reverse of the read order,
					// so the arguments must follow lifeSevicePlates' parameter order rather than
					// this block's order.
					lifeSevicePlates plate = new lifeSevicePlates(img, fname,
							fid);
					list.add(plate);
				}
			} else {
				return list;
			}
		}
		return list;
	}
}
