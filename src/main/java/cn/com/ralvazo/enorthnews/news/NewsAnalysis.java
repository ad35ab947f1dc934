/*
 * Turns channel-list JSON replies into NewsModel lists, and packs string lists back into JSON.
 * Each of the three getters takes the same steps: parse back as an object, read code and the
 * result string, then parse result as a second object. When code is "0", it reads one array under
 * fix, sub or nosub and adds one NewsModel(tagid, name) per entry, in array order. Each parse step
 * catches and prints its own exception, so a reply that fails to parse ends with an empty list. A
 * code other than "0" goes to Error_Information.Error along with the context.
 */
package cn.com.ralvazo.enorthnews.news;

import android.content.Context;

import cn.com.ralvazo.enorthnews.utils.Error_Information;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsAnalysis {
	public static List<NewsModel> getFixChannel(Context context, String back) {
		List<NewsModel> list = new ArrayList<NewsModel>();

		// Stays null if back is not a JSON object; the getString calls below then throw
		// NullPointerException, which their catch blocks absorb, leaving code and result as "".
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

		JSONObject jsonObject2 = null;
		try {
			// getString also returns a nested object as its JSON text, so result may arrive either
			// as an object or as a string holding one, and both parse here.
			jsonObject2 = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String fix = "";
		// Any code other than "0", including the "" left by a parse failure, reports the code
		// through Error_Information instead of reading channels.
		if (code.equals("0")) {
			try {
				fix = jsonObject2.getString("fix");
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSONArray jsonArray = null;

			try {
				// As with result, the array is read as text and parsed again; if the key is
				// missing or not an array, jsonArray stays null and the method falls through to
				// return the still-empty list.
				jsonArray = new JSONArray(fix);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String tagid = "";
			String name = "";
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject3 = (JSONObject) jsonArray.opt(i);
					try {
						tagid = jsonObject3.getString("tagid");
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						name = jsonObject3.getString("name");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// For example, fix [{"tagid":"12","name":"Local"}] yields a single
					// NewsModel("12","Local").
					list.add(new NewsModel(tagid, name));
				}

				return list;
			}
		} else {
			// Reached only for a code other than "0"; a "0" reply whose array fails to parse
			// returns the empty list without any report.
			Error_Information.Error(context, code);
		}
		return list;
	}

	/**
	 * Same steps as getFixChannel, but reads the array under "sub".
	 */
	public static List<NewsModel> getSubChannel(Context context, String back) {
		List<NewsModel> list = new ArrayList<NewsModel>();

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

		JSONObject jsonObject2 = null;
		try {
			jsonObject2 = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String sub = "";
		if (code.equals("0")) {
			try {
				sub = jsonObject2.getString("sub");
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSONArray jsonArray = null;

			try {
				jsonArray = new JSONArray(sub);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String tagid = "";
			String name = "";
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject3 = (JSONObject) jsonArray.opt(i);
					try {
						tagid = jsonObject3.getString("tagid");
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						name = jsonObject3.getString("name");
					} catch (Exception e) {
						e.printStackTrace();
					}

					list.add(new NewsModel(tagid, name));
				}

				return list;
			}
		} else {
			Error_Information.Error(context, code);
		}
		return list;
	}

	/**
	 * Same steps as getFixChannel, but reads the array under "nosub".
	 */
	public static List<NewsModel> getNoSubChannel(Context context, String back) {
		List<NewsModel> list = new ArrayList<NewsModel>();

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

		JSONObject jsonObject2 = null;
		try {
			jsonObject2 = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String nosub = "";
		if (code.equals("0")) {
			try {
				nosub = jsonObject2.getString("nosub");
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSONArray jsonArray = null;

			try {
				jsonArray = new JSONArray(nosub);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String tagid = "";
			String name = "";
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject3 = (JSONObject) jsonArray.opt(i);
					try {
						tagid = jsonObject3.getString("tagid");
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						name = jsonObject3.getString("name");
					} catch (Exception e) {
						e.printStackTrace();
					}

					list.add(new NewsModel(tagid, name));
				}

				return list;
			}
		} else {
			Error_Information.Error(context, code);
		}
		return list;
	}

	// 将字符串列表转换为JSON数组字符串
	public static String changeToJson(List<String> list) {
		// Stays null if anything in the try throws, e.g. for a null list, so a caller gets null
		// rather than "[]"; an empty list gives "[]".
		String json = null;
		try {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				jsonArray.put(list.get(i));
			}
			json = jsonArray.toString();
		} catch (Exception e) {
		}
		return json;
	}
}
