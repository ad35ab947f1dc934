package cn.com.ralvazo.enorthnews.user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 User get_user 的 result：{"uid":..,"name":..,"join_clubs":["俱乐部 id", ...]}
 */
public class User_Info_JsonAnanlysis {

	/** Never null: a result that does not parse gives a model with no joined clubs. */
	public static User_Info_Model getUser_Info(String result) {
		List<String> join_clubs = new ArrayList<String>();
		try {
			// Input that is not JSON, or a missing or non-array join_clubs, throws here. A failure
			// part way keeps the ids already added.
			JSONArray clubs = new JSONObject(result).getJSONArray("join_clubs");
			for (int i = 0; i < clubs.length(); i++) {
				join_clubs.add(clubs.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new User_Info_Model(join_clubs);
	}
}
