// Part of the replacement server (stubs/server, test code): the paike (photo report) family.
// On */pub3g/api.do: method nav with name pk (the pk channel, from paike_channel), newslist and newsmore
// (that channel's paike_reports, PAGE at a time, newsmore from after lastNewsId). The reports' text is added to
// newsArticles at start, so the article family opens them. On */plugin.php: id enorthapp:paike action replay
// (an upload, multipart: subject, message and the file pic, from the member whose token it carries; stored in
// paike_uploads {tid, uid, subject, message, used, dateline, pic as Base64}) and action pic (an upload's picture,
// by tid); id entfileupload:list action myvideo (the uid's uploads, newest first, paged). And the forum page of an
// upload: bbs.forum-site.example/thread-<tid>-1-1.html. Seed: data/paike.json. Anything else gets null.
package server;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class Paike implements Api {
	static final int PAGE = 10;
	private static final String PIC = "http://bbs.forum-site.example/plugin.php?id=enorthapp:paike&action=pic&tid=";
	private final Store store;

	Paike(Store store) {
		this.store = store;
		try {
			JSONArray reports = store.list("paike_reports");
			for (int i = 0; i < reports.length(); i++) {
				JSONObject r = reports.getJSONObject(i);
				store.list("newsArticles").put(new JSONObject().put("newsid", r.get("newsId")).put("title", r.get("title"))
						.put("dateline", r.get("pTime")).put("content", "<p>" + r.get("abs") + "</p><p><img src=\"" + r.get("guideImg") + "\"/></p>"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Object answer(Request req) throws Exception {
		if (req.path.matches("/thread-\\d+-1-1\\.html")) {
			return thread(store.find("paike_uploads", "tid", req.path.split("-")[1]));
		} else if (req.path.endsWith("/api.do")) {
			return api(req);
		}
		String call = req.get("id") + "/" + req.get("action");
		if (call.equals("enorthapp:paike/pic")) {
			JSONObject upload = store.find("paike_uploads", "tid", req.get("tid"));
			return upload == null || !upload.has("pic") ? null : Base64.getDecoder().decode(upload.getString("pic"));
		} else if (call.equals("entfileupload:list/myvideo")) {
			int page = Integer.parseInt(req.get("page")), size = Integer.parseInt(req.get("pagesize"));
			JSONArray uploads = store.list("paike_uploads"), message = new JSONArray();
			for (int i = uploads.length() - 1, n = 0; i >= 0; i--) {
				JSONObject u = uploads.getJSONObject(i);
				if (u.getString("uid").equals(req.get("uid")) && n++ >= (page - 1) * size && message.length() < size) {
					message.put(new JSONObject().put("used", u.get("used")).put("tid", u.get("tid"))
							.put("subject", u.get("subject")).put("dateline", u.get("dateline")));
				}
			}
			return new JSONArray().put(new JSONObject().put("error", "").put("message", message)).toString();
		} else if (!call.equals("enorthapp:paike/replay")) {
			return null;
		}
		JSONObject member = null;
		JSONArray members = store.list("members");
		for (int i = 0; i < members.length(); i++) {
			if (members.getJSONObject(i).getString("token").equals(req.get("token"))) {
				member = members.getJSONObject(i);
			}
		}
		String error = member == null ? "请先登录" : req.get("subject").trim().length() == 0 ? "标题不能为空"
				: !req.files.containsKey("pic") ? "请选择图片" : "";
		if (error.length() == 0) {
			store.list("paike_uploads").put(new JSONObject().put("tid", store.nextId()).put("uid", member.getString("uid"))
					.put("subject", req.get("subject").trim()).put("message", req.get("message")).put("used", "0")
					.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
					.put("pic", Base64.getEncoder().encodeToString(req.files.get("pic"))));
		}
		return new JSONObject().put("error", error).put("message", error.length() == 0 ? "ok" : error).toString();
	}

	private String api(Request req) throws Exception {
		String method = req.get("method");
		JSONObject channel = store.list("paike_channel").getJSONObject(0);
		if (method.equals("nav") && req.get("name").equals("pk")) {
			return new JSONArray().put(new JSONObject().put("ver", "1").put("nav", new JSONArray().put(channel))).toString();
		} else if (!(method.equals("newslist") || method.equals("newsmore")) || !req.get("channelId").equals(channel.get("channelId"))) {
			return null;
		}
		JSONArray reports = store.list("paike_reports"), page = new JSONArray();
		int from = 0;
		for (int i = 0; method.equals("newsmore") && i < reports.length(); i++) {
			if (reports.getJSONObject(i).getString("newsId").equals(req.get("lastNewsId"))) {
				from = i + 1;
			}
		}
		for (int i = from; i < reports.length() && i < from + PAGE; i++) {
			JSONObject r = reports.getJSONObject(i);
			page.put(new JSONObject().put("ver", "1").put("newsId", r.get("newsId")).put("title", r.get("title")).put("abs", r.get("abs"))
					.put("pTime", r.get("pTime")).put("mTime", r.get("pTime")).put("guideImg", r.get("guideImg")).put("prop", "news"));
		}
		return page.toString();
	}

	/** The page of an upload: subject, author's text and its picture; null for a tid that is no upload. */
	private String thread(JSONObject upload) throws Exception {
		if (upload == null) {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + esc(upload.getString("subject")) + "</title></head><body><h1>"
				+ esc(upload.getString("subject")) + "</h1><p>" + upload.getString("dateline") + "</p><p>"
				+ esc(upload.getString("message")) + "</p>" + (upload.has("pic") ? "<img src=\"" + PIC + upload.get("tid") + "\"/>" : "")
				+ "</body></html>";
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
