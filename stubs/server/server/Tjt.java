// Part of the replacement server (stubs/server, test code): the local-services (tjt) family. The site
// http://tjt.example/ (the tab's page and the detail pages active/cardbag/club.html?tid=: plain HTML whose
// links name the calls on the app's "tjt" JavaScript interface) and the m/a API on
// http://tjt.api.example/api/index.php, from the store's tjt_activities, tjt_discounts and tjt_clubs (seed:
// data/tjt.json). The user is the member (members list) whose token the request carries. What users do is
// stored as plain records: tjt_joins {uid, tid, realname, mobile}, tjt_favorites {uid, tid},
// tjt_club_favorites {uid, clubid}, tjt_replies {uid, tid, message}.
package server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velsania.android.library.CodeUtils;

/**
 * Answers two kinds of request: on host tjt.example it builds the site's HTML pages, and on any
 * other host it runs the signed m/a actions listed in SIGNED. A null answer leaves the request to
 * any family registered after this one, and the server answers 404 when none is left.
 */
public class Tjt implements Api {
	/** The fields each action signs, in order: key = md5(m + a + "appkey" + appid + their values). */
	private static final Map<String, String[]> SIGNED = new HashMap<String, String[]>();
	static {
		// Values join in array order with no separator, so order matters. Example: Activity/join
		// with appid 5, token t, tid 7, realname a and mobile 1 signs
		// md5("Activityjoinappkey5t7a1").
		SIGNED.put("Activity/add_favorite", new String[] { "token", "tid" });
		SIGNED.put("Activity/del_favorite", new String[] { "token", "tid" });
		SIGNED.put("Activity/join", new String[] { "token", "tid", "realname", "mobile" });
		SIGNED.put("Activity/reply", new String[] { "token", "tid", "message" });
		// The two get_ actions sign no token and answer before any member lookup, so they need no
		// logged-in user.
		SIGNED.put("Activity/get_activity", new String[] { "tid" });
		SIGNED.put("Clubs/add_favorite", new String[] { "token", "clubid" });
		SIGNED.put("Clubs/del_favorite", new String[] { "token", "clubid" });
		SIGNED.put("Discount/get_discount", new String[] { "tid" });
	}

	private final Store store;

	Tjt(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		if (req.host.equals("tjt.example")) {
			return page(req.path, req.get("tid"));
		}
		// A missing m or a reads as "", so an incomplete request makes a key that is not in SIGNED
		// and gets null.
		String action = req.get("m") + "/" + req.get("a");
		String[] signed = SIGNED.get(action);
		if (signed == null) {
			return null;
		}
		// Any absent field adds "" to the signed text, so the client must have signed an empty
		// value for it too.
		String text = req.get("m") + req.get("a") + "appkey" + req.get("appid");
		for (String field : signed) {
			text += req.get(field);
		}
		// A wrong key gets 100004 before anything in the store changes.
		if (!CodeUtils.md5(text).equals(req.get("key"))) {
			return reply("100004", "");
		}
		String tid = req.get("tid"), clubid = req.get("clubid");
		JSONObject activity = store.find("tjt_activities", "tid", tid);
		if (action.equals("Activity/get_activity")) {
			// extnum is set on a copy, so the stored record never gains it. Example: number 50 and
			// applynumber 12 give extnum 38.
			return activity == null ? reply("400107", "") : reply("0", new JSONObject(activity.toString())
					.put("extnum", activity.getInt("number") - activity.getInt("applynumber")));
		} else if (action.equals("Discount/get_discount")) {
			JSONObject discount = store.find("tjt_discounts", "tid", tid);
			return discount == null ? reply("300016", "") : reply("0", discount);
		}
		// Every action below here needs a member whose token matches; otherwise the reply is
		// 200003.
		JSONObject member = store.find("members", "token", req.get("token"));
		if (member == null) {
			return reply("200003", "");
		}
		String uid = member.getString("uid");
		// Club favorites are idempotent: add only stores when no record exists, del only removes
		// one that does, and both reply 0 either way.
		if (action.startsWith("Clubs/")) {
			if (store.find("tjt_clubs", "clubid", clubid) == null) {
				return reply("300001", "");
			}
			JSONObject favorite = store.find("tjt_club_favorites", "clubid", clubid, "uid", uid);
			if (action.equals("Clubs/add_favorite") && favorite == null) {
				store.list("tjt_club_favorites").put(new JSONObject().put("uid", uid).put("clubid", clubid));
			} else if (action.equals("Clubs/del_favorite") && favorite != null) {
				remove("tjt_club_favorites", favorite);
			}
			return reply("0", "");
		}
		// The activity was looked up before the action was known; the favorite, join and reply
		// actions all need it to exist.
		if (activity == null) {
			return reply("400107", "");
		}
		// The activity's favorite count changes only when a tjt_favorites record is added or
		// removed here, so it moves in step with that list.
		JSONObject favorite = store.find("tjt_favorites", "tid", tid, "uid", uid);
		if (action.equals("Activity/add_favorite") && favorite == null) {
			store.list("tjt_favorites").put(new JSONObject().put("uid", uid).put("tid", tid));
			activity.put("favorite", activity.getInt("favorite") + 1);
		} else if (action.equals("Activity/del_favorite") && favorite != null) {
			remove("tjt_favorites", favorite);
			activity.put("favorite", activity.getInt("favorite") - 1);
		} else if (action.equals("Activity/join")) {
			// A second join by the same user gets 400104 and leaves applynumber unchanged.
			if (store.find("tjt_joins", "tid", tid, "uid", uid) != null) {
				return reply("400104", "");
			}
			store.list("tjt_joins").put(new JSONObject().put("uid", uid).put("tid", tid)
					.put("realname", req.get("realname")).put("mobile", req.get("mobile")));
			activity.put("applynumber", activity.getInt("applynumber") + 1);
		} else if (action.equals("Activity/reply")) {
			// A message of only whitespace gets 300010 and nothing is stored.
			if (req.get("message").trim().length() == 0) {
				return reply("300010", "");
			}
			store.list("tjt_replies").put(new JSONObject().put("uid", uid).put("tid", tid).put("message", req.get("message")));
			activity.put("replies", activity.getInt("replies") + 1);
		}
		// Adding a favorite that already exists, or deleting one that does not, also ends here
		// with error 0.
		return reply("0", "");
	}

	/** The site: the tab's page lists what the store holds; a detail page shows one record and its calls. */
	private String page(String path, String tid) throws Exception {
		// Every page shares this head. An unknown path, or a detail page whose record is missing,
		// gets the not-found body.
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>天津通</title></head>");
		if (path.equals("/")) {
			html.append("<body><h1>本地服务</h1><h2>活动</h2>");
			links(html, "tjt_activities", "tid", "title", "active");
			html.append("<h2>优惠券</h2>");
			links(html, "tjt_discounts", "tid", "title", "cardbag");
			html.append("<h2>俱乐部</h2>");
			links(html, "tjt_clubs", "clubid", "name", "club");
		} else if (path.equals("/active.html") && store.find("tjt_activities", "tid", tid) != null) {
			JSONObject a = store.find("tjt_activities", "tid", tid);
			// The onload and link handlers call methods on the app's tjt JavaScript object, with
			// each value passed through esc so a quote cannot end the attribute or string early.
			html.append("<body onload=\"tjt.actDetail('" + esc(tid) + "')\"><h1>" + esc(a.getString("title")) + "</h1><p>"
					+ esc(a.getString("place")) + " " + esc(a.getString("starttime")) + " - " + esc(a.getString("finishtime"))
					+ "</p><p>" + esc(a.getString("content")) + "</p><p>已报名 " + a.getString("applynumber") + " / "
					+ a.getString("number") + "</p><p><a href=\"javascript:tjt.interest('" + esc(tid) + "')\">感兴趣</a> "
					+ "<a href=\"javascript:tjt.uninterest('" + esc(tid) + "')\">取消感兴趣</a></p>"
					+ "<form onsubmit=\"tjt.join('" + esc(tid) + "', this.realname.value, this.mobile.value); return false\">"
					+ "姓名 <input name=\"realname\"> 手机 <input name=\"mobile\"> <button>报名</button></form>"
					+ "<form onsubmit=\"tjt.comment('" + esc(tid) + "', this.message.value); return false\">"
					+ "<input name=\"message\"> <button>评论</button></form>");
			// Lists the replies to this tid from every user, in stored order.
			JSONArray replies = store.list("tjt_replies");
			for (int i = 0; i < replies.length(); i++) {
				if (replies.getJSONObject(i).getString("tid").equals(tid)) {
					html.append("<p>" + esc(replies.getJSONObject(i).getString("message")) + "</p>");
				}
			}
		} else if (path.equals("/cardbag.html") && store.find("tjt_discounts", "tid", tid) != null) {
			JSONObject d = store.find("tjt_discounts", "tid", tid);
			html.append("<body onload=\"tjt.couponDetail('" + esc(tid) + "')\"><h1>" + esc(d.getString("title")) + "</h1><p>"
					+ esc(d.getString("intro")) + "</p><p>" + esc(d.getString("free")) + "</p><p><a href=\"javascript:tjt.map('"
					+ esc(d.getString("address")) + "')\">" + esc(d.getString("address")) + "</a> " + esc(d.getString("telephone"))
					+ "</p><p>" + d.getString("money") + " 元 <a href=\"javascript:tjt.pay()\">购买</a> <span id=\"pay\"></span></p>"
					+ "<script>function payType(t) { document.getElementById('pay').innerHTML = t == 1 ? '微信支付' : '支付宝'; }</script>");
		} else if (path.equals("/club.html") && store.find("tjt_clubs", "clubid", tid) != null) {
			JSONObject c = store.find("tjt_clubs", "clubid", tid);
			html.append("<body><h1>" + esc(c.getString("name")) + "</h1><p>" + esc(c.getString("intro")) + "</p><p>"
					+ c.getString("count") + " 人</p><p><a href=\"javascript:tjt.favClub('" + esc(tid) + "')\">收藏</a> "
					+ "<a href=\"javascript:tjt.unfavClub('" + esc(tid) + "')\">取消收藏</a></p>");
		} else {
			html.append("<body><p>页面不存在</p>");
		}
		return html.append("</body></html>").toString();
	}

	/**
	 * Every link uses the tid parameter, clubs included, which is what the /club.html branch
	 * reads.
	 */
	private void links(StringBuilder html, String list, String id, String title, String page) throws Exception {
		JSONArray items = store.list(list);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			html.append("<p><a href=\"" + page + ".html?tid=" + esc(item.getString(id)) + "\">" + esc(item.getString(title))
					+ "</a></p>");
		}
	}

	/**
	 * Matches by identity, so it works only with a record taken from the same list (as store.find
	 * returns). It removes only the first match.
	 */
	private void remove(String list, JSONObject record) throws Exception {
		JSONArray items = store.list(list);
		for (int i = 0; i < items.length(); i++) {
			if (items.get(i) == record) {
				items.remove(i);
				return;
			}
		}
	}

	/**
	 * Wraps the answer in a one-element array; for example reply("0", "") gives
	 * [{"error":"0","result":""}].
	 */
	private static String reply(String error, Object result) throws Exception {
		return new JSONArray().put(new JSONObject().put("error", error).put("result", result)).toString();
	}

	/**
	 * The ampersand is replaced first so the entities added after it are not escaped again; "a<b"
	 * becomes "a&lt;b".
	 */
	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
