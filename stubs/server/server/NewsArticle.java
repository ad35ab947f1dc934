// Part of the replacement server (stubs/server, test code): the news API's article side, POST
// <host>/pub3g/apiv2.do: method newsdetail (an article: its text from data/articles.json, else made from the
// news list's or the district news' record of that newsid), method nice (a like, stored and counted), and, without a method, an
// article's comments: with a message field the comment is stored (its author is the member whose token is the
// utoken, else "网友"), without one the article's comments are listed, newest first.
// Other requests return null, leaving them to the next family registered for the path (NewsApi).
package server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsArticle implements Api {
	private final Store store;

	NewsArticle(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		String method = req.get("method");
		String newsid = req.get("newsid");
		if ("newsdetail".equals(method)) {
			JSONObject article = article(newsid);
			return article == null ? reply("1", "新闻不存在") : reply("0", article);
		} else if ("nice".equals(method)) {
			if (article(newsid) == null) {
				return reply("1", "新闻不存在");
			}
			JSONArray likes = store.list("newsLikes");
			likes.put(new JSONObject().put("newsid", newsid).put("uid", req.get("uid")));
			return reply("0", new JSONObject().put("nice", String.valueOf(find(likes, newsid).length())));
		} else if (method.length() > 0 || !req.fields.containsKey("appkey")) {
			return null;
		}
		JSONArray comments = store.list("newsComments");
		if (!req.fields.containsKey("message")) {
			JSONArray found = find(comments, newsid), newestFirst = new JSONArray();
			for (int i = found.length() - 1; i >= 0; i--) {
				newestFirst.put(found.get(i));
			}
			return reply("0", newestFirst);
		}
		if (article(newsid) == null || req.get("message").trim().length() == 0) {
			return reply("1", "评论失败");
		}
		JSONObject member = null;
		JSONArray members = store.list("members");
		for (int i = 0; i < members.length(); i++) {
			if (req.get("utoken").length() > 0 && req.get("utoken").equals(members.getJSONObject(i).getString("token"))) {
				member = members.getJSONObject(i);
			}
		}
		String pid = store.nextId();
		comments.put(new JSONObject().put("pid", pid).put("newsid", newsid)
				.put("author", member == null ? "网友" : member.getString("name"))
				.put("authorid", member == null ? "0" : member.getString("uid"))
				.put("avatar", "http://img.news.example/avatar/" + (member == null ? "0" : member.getString("uid")) + ".png")
				.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
				.put("message", req.get("message").trim()));
		return reply("0", pid);
	}

	/** The article of that newsid: title, dateline, content (HTML) and url, or null when there is none. */
	private JSONObject article(String newsid) throws Exception {
		JSONArray articles = find(store.list("newsArticles"), newsid);
		JSONArray news = find(store.list("news"), newsid);
		if (news.length() == 0) {
			news = find(store.list("districtNews"), newsid); // a district's news (NewsDistrict)
		}
		if (articles.length() == 0 && news.length() == 0) {
			return null;
		}
		JSONObject article = new JSONObject().put("newsid", newsid).put("url", "http://www.news.example/news/" + newsid + ".html");
		if (articles.length() > 0) {
			JSONObject text = articles.getJSONObject(0);
			return article.put("title", text.getString("title")).put("dateline", text.getString("dateline"))
					.put("content", text.getString("content"));
		}
		JSONObject row = news.getJSONObject(0);
		String content = "<p>" + row.getString("abs") + "</p>";
		JSONArray imgs = row.getJSONArray("imgs");
		for (int i = 0; i < imgs.length(); i++) {
			content += "<p><img src=\"" + imgs.getString(i) + "\"/></p>";
		}
		String dateline = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(row.getLong("dateline") * 1000));
		return article.put("title", row.getString("title")).put("dateline", dateline).put("content", content);
	}

	/** The records of the list whose newsid is the given one, in stored order. */
	private static JSONArray find(JSONArray list, String newsid) throws Exception {
		JSONArray found = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			if (newsid.equals(list.getJSONObject(i).getString("newsid"))) {
				found.put(list.get(i));
			}
		}
		return found;
	}

	private static String reply(String code, Object result) throws Exception {
		return new JSONObject().put("code", code).put("result", result).toString();
	}
}
