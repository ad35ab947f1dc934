// Part of the replacement server (stubs/server, test code): the me tab's lists. On the tjt API
// (tjt.api.example/api/index.php, m/a; key = md5(m + a + "appkey" + uid)): Activity join_list and get_favorite
// (the user's tjt_joins / tjt_favorites, which Tjt.java writes, as tjt_activities records), Discount get_mylist
// (mine_cardbag {uid, tid, type 1 unused / 2 used} as tjt_discounts records), Clubs get_clubs (tjt_clubs) and
// get_favorite (tjt_club_favorites), User get_user (the member and the clubs of mine_club_members {uid, clubid}).
// Lists are paged (page from 1, pagesize), newest record first; times go out as unix seconds. On the forum
// plug-in (bbs.portal.example/plugin.php), the request with favid and utoken lists the member's mine_collects.
// Seed of the mine_* lists: data/mine.json. Every other request is left to the next family (null).
package server;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velsania.android.library.CodeUtils;

public class Mine implements Api {
	private final Store store;

	Mine(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		if (req.host.equals("bbs.portal.example")) {
			return req.fields.containsKey("favid") && req.fields.containsKey("utoken") ? collects(req) : null;
		}
		String action = req.get("m") + "/" + req.get("a");
		String uid = req.get("uid");
		if (!action.matches("Activity/(join_list|get_favorite)|Discount/get_mylist|Clubs/(get_clubs|get_favorite)|User/get_user")) {
			return null;
		}
		if (!CodeUtils.md5(req.get("m") + req.get("a") + "appkey" + uid).equals(req.get("key"))) {
			return reply("100004", "");
		}
		JSONArray result = new JSONArray();
		if (action.equals("Activity/join_list") || action.equals("Activity/get_favorite")) {
			JSONArray mine = mine(action.equals("Activity/join_list") ? "tjt_joins" : "tjt_favorites", uid, null);
			for (int i = 0; i < mine.length(); i++) {
				JSONObject activity = store.find("tjt_activities", "tid", mine.getJSONObject(i).getString("tid"));
				if (activity != null) {
					result.put(new JSONObject(activity.toString()).put("starttime", seconds(activity.getString("starttime")))
							.put("finishtime", seconds(activity.getString("finishtime"))));
				}
			}
			return reply("0", page(result, req));
		} else if (action.equals("Discount/get_mylist")) {
			JSONArray mine = mine("mine_cardbag", uid, req.get("type"));
			for (int i = 0; i < mine.length(); i++) {
				JSONObject discount = store.find("tjt_discounts", "tid", mine.getJSONObject(i).getString("tid"));
				if (discount != null) {
					result.put(new JSONObject(discount.toString()).put("endtime", seconds(discount.getString("endtime"))));
				}
			}
			return reply("0", page(result, req));
		} else if (action.equals("Clubs/get_clubs")) {
			return reply("0", store.list("tjt_clubs"));
		} else if (action.equals("Clubs/get_favorite")) {
			JSONArray mine = mine("tjt_club_favorites", uid, null);
			for (int i = 0; i < mine.length(); i++) {
				result.put(new JSONObject().put("clubid", mine.getJSONObject(i).getString("clubid")));
			}
			return reply("0", result);
		}
		JSONObject member = store.find("members", "uid", uid);
		if (member == null) {
			return reply("300012", "");
		}
		JSONArray joined = mine("mine_club_members", uid, null);
		for (int i = 0; i < joined.length(); i++) {
			result.put(joined.getJSONObject(i).getString("clubid"));
		}
		return reply("0", new JSONObject().put("uid", uid).put("name", member.getString("name")).put("join_clubs", result));
	}

	/** The forum threads the member whose utoken the request carries has collected. */
	private String collects(Request req) throws Exception {
		JSONObject member = store.find("members", "token", req.get("utoken"));
		if (member == null) {
			return new JSONArray().put(new JSONObject().put("error", "200003")).toString();
		}
		JSONArray mine = mine("mine_collects", member.getString("uid"), null);
		return new JSONArray().put(new JSONObject().put("error", "").put("message", mine)).toString();
	}

	/** The records of the list that belong to uid (and have that type, when given), newest first. */
	private JSONArray mine(String list, String uid, String type) throws Exception {
		JSONArray items = store.list(list), found = new JSONArray();
		for (int i = items.length() - 1; i >= 0; i--) {
			JSONObject item = items.getJSONObject(i);
			if (item.getString("uid").equals(uid) && (type == null || item.getString("type").equals(type))) {
				found.put(item);
			}
		}
		return found;
	}

	/** Page "page" (from 1) of "pagesize" items; an empty array past the end. */
	private static JSONArray page(JSONArray all, Request req) throws Exception {
		int page = Math.max(1, Integer.parseInt(req.get("page"))), size = Integer.parseInt(req.get("pagesize"));
		JSONArray part = new JSONArray();
		for (int i = (page - 1) * size; i < all.length() && i < page * size; i++) {
			part.put(all.get(i));
		}
		return part;
	}

	/** A stored time as unix seconds: kept when it is already a number, else read as "yyyy-MM-dd[ HH:mm]". */
	private static String seconds(String time) throws Exception {
		if (time.matches("\\d+")) {
			return time;
		}
		String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
		return String.valueOf(new SimpleDateFormat(pattern).parse(time).getTime() / 1000);
	}

	private static String reply(String error, Object result) throws Exception {
		return new JSONArray().put(new JSONObject().put("error", error).put("result", result)).toString();
	}
}
