/*
 * Turns a server reply into club records and stores them. The reply is a JSON array whose first
 * object has a "result" field, itself a JSON array of club objects. Each club's six fields go into
 * a Club_Medol, which is saved through FinalDb and added to the returned list. Parse failures are
 * caught and printed, leaving later steps with null and the result an empty list.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.json.JSONArray;
import org.json.JSONObject;

public class Club_JsonAnalysis {

	public static List<Club_Medol> getClubs(Context context, String back) {
		FinalDb db = FinalDb.create(context);
		String result = "";
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		try {
			jsonArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonArray != null && jsonArray.length() > 0) {
			jsonObject = (JSONObject) jsonArray.opt(0);
		}
		try {
			jsonObject.getString("error");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// getString also turns a nested array into its JSON text, which is parsed again below;
			// if jsonObject is null, the NullPointerException is caught and result stays "", so
			// that parse fails.
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONArray jsonArray2 = null;
		try {
			jsonArray2 = new JSONArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Club_Medol> list = new ArrayList<Club_Medol>();
		// Stored clubs are replaced only when the reply holds a club list; a failed or malformed
		// reply leaves them as they were.
		if (jsonArray2 != null) {
			db.deleteByWhere(Club_Medol.class, "_id!=-1");
		}
		if (jsonArray2 != null && jsonArray2.length() > 0) {
			// Declared outside the loop, so a key missing from one club keeps the previous club's
			// value, or "" for the first club.
			String clubid = "";
			String name = "";
			String icon_list = "";
			String icon_user = "";
			String intro = "";
			String count = "";
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(i);
				try {
					clubid = jsonObject2.getString("clubid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					name = jsonObject2.getString("name");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					icon_list = jsonObject2.getString("icon_list");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					icon_user = jsonObject2.getString("icon_user");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					intro = jsonObject2.getString("intro");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					count = jsonObject2.getString("count");
				} catch (Exception e) {
					e.printStackTrace();
				}
				Club_Medol club_Medol = new Club_Medol(clubid, name, icon_list, icon_user, intro, count);
				db.save(club_Medol);
				list.add(club_Medol);
			}
			return list;
		} else {
			return list;
		}

	}
}
