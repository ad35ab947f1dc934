package cn.com.ralvazo.enorthnews.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the gallery reply {"code":"0","result":{"newsid":...,"imgs":[{"pag_title","pag_src","pag_abs"},...]}}.
 */
public class FigureCoolDetail_JsonAnalysis {

	/** The gallery, or null when the reply is not a success. */
	public static FigureCoolDetail_Model FigureCoolDetail_JsonAnalysis(String back) {
		try {
			JSONObject root = new JSONObject(back);
			// A code other than "0" gives null. A missing code or result key throws and also gives
			// null.
			if (!"0".equals(root.getString("code"))) {
				return null;
			}
			JSONObject result = root.getJSONObject("result");
			// imgs is kept as JSON text. getString on an array returns its JSON, which PerImages
			// parses later.
			return new FigureCoolDetail_Model(result.getString("newsid"), result.getString("imgs"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The pictures of a gallery's imgs text; the ones read before an error. */
	public static List<FigureCoolDetail_Model> PerImages(String imgs) {
		List<FigureCoolDetail_Model> list = new ArrayList<FigureCoolDetail_Model>();
		try {
			// Text that is not an array gives an empty list.
			JSONArray array = new JSONArray(imgs);
			for (int i = 0; i < array.length(); i++) {
				JSONObject img = array.getJSONObject(i);
				// A missing key gives "", never null.
				list.add(new FigureCoolDetail_Model(img.optString("pag_title"), img.optString("pag_src"),
						img.optString("pag_abs")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
