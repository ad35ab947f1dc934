package cn.com.ralvazo.enorthnews.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsCommnet_JsonAnalysis {
	/**
	 * Expects "result" to be a JSON array of comment objects; returns an empty list when code is
	 * not "0".
	 */
	public static List<NewsComment_Model> MewsCommnet_JsonAnalysis(String back) {
		List<NewsComment_Model> list = new ArrayList<NewsComment_Model>();

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String code = "";
		String result = "";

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

		try {
			jsonArray = new JSONArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String pid = "";
		String author = "";
		String authorid = "";
		String avatar = "";
		String dateline = "";
		// Reset at the start of each comment, so a field missing from one comment stays empty
		// instead of inheriting the value from the comment before it.
		String message = "";

		int length;
		// Written as a literal-first comparison so a null code cannot throw; a non-array result
		// leaves jsonArray null and gives the empty list.
		if (("0").equals(code) && jsonArray != null) {
			length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				pid = author = authorid = avatar = dateline = message = "";

				try {
					pid = jsonObject2.getString("pid");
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
					avatar = jsonObject2.getString("avatar");
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					dateline = jsonObject2.getString("dateline");
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					message = jsonObject2.getString("message");
				} catch (Exception e) {
					e.printStackTrace();
				}

				list.add(new NewsComment_Model(pid, author, authorid, avatar,
						dateline, message));
			}
			return list;
		}
		return list;
	}
}
