// Part of the replacement server (stubs/server, test code): the news API's topic, gallery and vote side, POST
// <host>/pub3g/apiv2.do: method newstopic (a topic page: its banner and sections, each section's news made from
// the news lists' records of the ids it names), newsimage (a gallery's pictures), vote (the choices of the vote
// voteid, a bare array) and uservote (counts a vote for the choice itemid of voteid in the store and answers each
// choice's count). Data: stubs/server/data/topics.json. Other methods return null, leaving the request to the
// next family registered for the path.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsTopic implements Api {
	private final Store store;

	NewsTopic(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		String method = req.get("method");
		if ("newstopic".equals(method)) {
			JSONObject topic = store.find("topics", "newsid", req.get("newsid"));
			if (topic == null) {
				return reply("1", "专题不存在");
			}
			JSONArray sections = topic.getJSONArray("sections"), topiclist = new JSONArray();
			for (int i = 0; i < sections.length(); i++) {
				JSONObject section = sections.getJSONObject(i);
				JSONArray ids = section.getJSONArray("news"), newslist = new JSONArray();
				for (int j = 0; j < ids.length(); j++) {
					JSONObject news = store.find("news", "newsid", ids.getString(j));
					if (news == null) {
						news = store.find("districtNews", "newsid", ids.getString(j));
					}
					JSONArray imgs = news.getJSONArray("imgs");
					newslist.put(new JSONObject().put("newsid", news.getString("newsid")).put("title", news.getString("title"))
							.put("abs", news.getString("abs")).put("img", imgs.length() > 0 ? imgs.getString(0) : "")
							.put("prop", news.getString("prop")));
				}
				topiclist.put(new JSONObject().put("type", section.getString("type")).put("title", section.getString("title"))
						.put("newslist", newslist));
			}
			return reply("0", new JSONObject().put("version", "1").put("newsid", topic.getString("newsid"))
					.put("banner", topic.getString("banner")).put("topiclist", topiclist));
		} else if ("newsimage".equals(method)) {
			JSONObject gallery = store.find("galleries", "newsid", req.get("newsid"));
			return gallery == null ? reply("1", "图集不存在") : reply("0", gallery);
		} else if ("vote".equals(method)) {
			JSONArray choices = choices(req.get("voteid")), list = new JSONArray();
			for (int i = 0; i < choices.length(); i++) {
				JSONObject choice = new JSONObject(choices.getJSONObject(i).toString());
				choice.remove("count");
				list.put(choice);
			}
			return list.toString();
		} else if ("uservote".equals(method)) {
			JSONArray choices = choices(req.get("voteid"));
			JSONObject counts = new JSONObject();
			boolean counted = false;
			for (int i = 0; i < choices.length(); i++) {
				JSONObject choice = choices.getJSONObject(i);
				if (choice.getString("id").equals(req.get("itemid"))) {
					choice.put("count", choice.getInt("count") + 1);
					counted = true;
				}
				counts.put(choice.getString("id"), String.valueOf(choice.getInt("count")));
			}
			return counted ? reply("0", counts) : reply("1", "投票失败");
		}
		return null;
	}

	/** The stored choices of the vote voteid (the records themselves). */
	private JSONArray choices(String voteid) throws Exception {
		JSONArray all = store.list("voteChoices"), found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (voteid.equals(all.getJSONObject(i).getString("voteId"))) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	private static String reply(String code, Object result) throws Exception {
		return new JSONObject().put("code", code).put("result", result).toString();
	}
}
