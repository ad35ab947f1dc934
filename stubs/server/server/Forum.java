// Part of the replacement server (stubs/server, test code): the forum family. The app API of the forum
// plug-in on http://bbs.portal.example/plugin.php (id "enorthapp:forum", by action: banner, hotlist,
// sidekeyword, activelist, lifehot, lifetitle, forumlist; other ids are left to other families) and the
// forum site http://bbs.forum.example/ (home, forum-<fid>-1.html, thread-<tid>-1-1.html, and the reply form's
// post to forum.php, which may carry a photo), from the store's forum_boards, forum_threads, forum_banners
// and forum_activities (seed: data/forum.json). Replies are stored as forum_replies {pid, tid, message, attachment}.
// A thread stored without an img list is a text-only post: its hot-list item then carries no img key.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Forum implements Api {
	private static final String SITE = "http://bbs.forum.example/";
	private final Store store;

	Forum(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		if (req.host.equals("bbs.forum.example")) {
			return req.path.matches(".*\\.(jpg|png)/\\d+x\\d+") ? new Images().answer(req) : site(req);
		}
		if (!req.get("id").equals("enorthapp:forum")) {
			return null;
		}
		String action = req.get("action");
		JSONArray result = new JSONArray();
		if (action.equals("banner")) {
			for (JSONObject b : items("forum_banners", null, null)) {
				result.put(new JSONObject().put("version", "1").put("newsid", b.get("tid")).put("title", b.get("title"))
						.put("img", b.get("img")).put("prop", "link").put("link_url", SITE + "thread-" + b.get("tid") + "-1-1.html"));
			}
		} else if (action.equals("hotlist") || action.equals("lifehot") || action.equals("sidekeyword")) {
			List<JSONObject> threads = items("forum_threads", "fid", action.equals("sidekeyword") ? req.get("keywordid") : null);
			sort(threads, action.equals("sidekeyword") ? "dateline" : "views");
			for (JSONObject t : threads) {
				JSONObject board = items("forum_boards", "fid", t.getString("fid")).get(0);
				if (action.equals("lifehot") && !board.getString("life").equals("1")) {
					continue;
				}
				JSONObject row = new JSONObject().put("tid", t.get("tid")).put("title", t.get("title")).put("author", t.get("author"))
						.put("authorid", t.get("authorid")).put("dateline", t.get("dateline")).put("views", t.get("views"))
						.put("replies", t.get("replies"));
				if (action.equals("hotlist")) {
					row.putOpt("img", t.opt("img")).put("imgsize", String.valueOf(t.has("img") ? t.getJSONArray("img").length() : 0));
				} else if (action.equals("lifehot")) {
					String message = t.getString("message");
					row.put("abs", message.length() > 30 ? message.substring(0, 30) : message);
				}
				result.put(row);
			}
		} else if (action.equals("activelist")) {
			for (JSONObject a : items("forum_activities", "isfinish", req.get("isfinish"))) {
				JSONObject row = new JSONObject(a.toString());
				row.remove("isfinish");
				result.put(row);
			}
		} else if (action.equals("forumlist") || action.equals("lifetitle")) {
			for (JSONObject b : items("forum_boards", "life", action.equals("lifetitle") ? "1" : null)) {
				if (result.length() < (action.equals("lifetitle") ? 3 : Integer.MAX_VALUE)) {
					result.put(new JSONObject().put("fid", b.get("fid")).put("fname", b.get("fname")).put("img", b.get("img")));
				}
			}
		} else {
			return new JSONObject().put("code", "100001").put("result", "").toString();
		}
		return new JSONObject().put("code", "0").put("result", result).toString();
	}

	/** The site: home (boards and threads), a board's threads, a thread with its replies and reply form. */
	private String site(Request req) throws Exception {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>论坛</title></head><body>");
		String tid = req.path.replaceFirst("^/thread-(\\d+)-1-1\\.html$", "$1");
		if (req.path.equals("/forum.php") && req.get("action").equals("reply") && !thread(req.get("tid")).isEmpty()) {
			tid = req.get("tid");
			JSONObject t = thread(tid).get(0);
			store.list("forum_replies").put(new JSONObject().put("pid", store.nextId()).put("tid", tid)
					.put("message", req.get("message")).put("attachment", req.get("attach")));
			t.put("replies", String.valueOf(Integer.parseInt(t.getString("replies")) + 1));
		}
		if (req.path.equals("/") || req.path.matches("/forum-\\d+-1\\.html")) {
			String fid = req.path.equals("/") ? null : req.path.replaceFirst("^/forum-(\\d+)-1\\.html$", "$1");
			for (JSONObject b : items("forum_boards", "fid", fid)) {
				html.append("<h2><a href=\"forum-" + b.get("fid") + "-1.html\">" + esc(b.getString("fname")) + "</a></h2>");
			}
			List<JSONObject> threads = items("forum_threads", "fid", fid);
			sort(threads, "dateline");
			for (JSONObject t : threads) {
				html.append("<p><a href=\"thread-" + t.get("tid") + "-1-1.html\">" + esc(t.getString("title")) + "</a> "
						+ esc(t.getString("author")) + " " + t.get("replies") + "/" + t.get("views") + "</p>");
			}
		} else if (!thread(tid).isEmpty()) {
			JSONObject t = thread(tid).get(0);
			html.append("<h1>" + esc(t.getString("title")) + "</h1><p>" + esc(t.getString("author")) + " "
					+ t.get("dateline") + "</p><p>" + esc(t.getString("message")) + "</p>");
			for (int i = 0; t.has("img") && i < t.getJSONArray("img").length(); i++) {
				html.append("<img src=\"" + t.getJSONArray("img").getString(i) + "\">");
			}
			for (JSONObject r : items("forum_replies", "tid", tid)) {
				html.append("<p>" + esc(r.getString("message")) + (r.getString("attachment").length() > 0 ? " [图片 "
						+ esc(r.getString("attachment")) + "]" : "") + "</p>");
			}
			html.append("<form method=\"post\" enctype=\"multipart/form-data\" action=\"forum.php?mod=post&action=reply&tid="
					+ tid + "\"><textarea name=\"message\"></textarea><input type=\"file\" name=\"attach\" accept=\"image/*\">"
					+ "<button>回复</button></form>");
		} else {
			html.append("<p>页面不存在</p>");
		}
		return html.append("</body></html>").toString();
	}

	private List<JSONObject> thread(String tid) throws Exception {
		return items("forum_threads", "tid", tid);
	}

	/** The records of the list, or those whose field is value when value is not null. */
	private List<JSONObject> items(String list, String field, String value) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = store.list(list);
		for (int i = 0; i < all.length(); i++) {
			if (value == null || all.getJSONObject(i).getString(field).equals(value)) {
				found.add(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** Largest first: views by number, datelines ("yyyy-MM-dd HH:mm") as text. */
	private static void sort(List<JSONObject> list, final String field) {
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				String x = a.optString(field), y = b.optString(field);
				return field.equals("views") ? Integer.parseInt(y) - Integer.parseInt(x) : y.compareTo(x);
			}
		});
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
