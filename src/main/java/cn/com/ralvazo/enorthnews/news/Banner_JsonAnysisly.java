/*
 * Parses a banner list reply into Banner_Model objects. The reply must be a JSON object whose code
 * is "0" and whose result is a string holding a JSON array. Each array element yields one model
 * built from its version, newsid, title, img, prop and link_url values.
 */
package cn.com.ralvazo.enorthnews.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Banner_JsonAnysisly {

	

	/**
	 * 接收一个json结构的字符串，并解析后用ArrayList装载并返回
	 * 
	 * @param back
	 *            json数据
	 * @return List<Banner_Model>
	 */
	public static List<Banner_Model> Banner_JsonAnysisly(String back) {

		// This list is what every path returns, so callers get an empty list rather than null when
		// the reply is rejected.
		List<Banner_Model> bannerModel = new ArrayList<Banner_Model>();
		JSONObject jsonwithcodeandreslut = null;
		try {
			jsonwithcodeandreslut = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If back is not JSON, the object stays null, both reads throw and are caught, code stays
		// "" and the empty list is returned.
		String code = "";
		String result = "";
		try {
			code = jsonwithcodeandreslut.getString("code");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			result = jsonwithcodeandreslut.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (code.equals("0")) {
			if (result != null) {

				JSONArray jsonArray = null;
				try {
					// A result that is not an array text leaves jsonArray null, which also ends in
					// the empty list.
					jsonArray = new JSONArray(result);
				} catch (Exception e) {
					e.printStackTrace();
				}

				JSONObject jsonObject;
				String version = "";
				String newsid = "";
				String title = "";
				String img = "";
				String prop = "";

				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject = (JSONObject) jsonArray.opt(i);

						try {
							version = jsonObject.getString("version");
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							newsid = jsonObject.getString("newsid");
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
							prop = jsonObject.getString("prop");
						} catch (Exception e) {
							e.printStackTrace();
						}

						
						
						// link_url is read with optString, so a missing key gives an empty string
						// instead of an exception.
						bannerModel.add(new Banner_Model(version,newsid,title,img,prop,jsonObject.optString("link_url")));
					}
					return bannerModel;
				}
			}

		}

		return bannerModel;

	}
}
