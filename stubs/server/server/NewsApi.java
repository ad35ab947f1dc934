// Part of the replacement server (stubs/server, test code): the news API, POST <any host>/pub3g/apiv2.do with
// the form field "method": channel (a user's fixed, subscribed and other channels), subchannel (stores the
// user's subscribed channels, answers as channel), scroll (a channel's banners), newslist and newsmore (a
// channel's news, a page at a time, newsmore from after the given newsid). Data: stubs/server/data/news.json.
// Other methods return null, leaving the request to the next family registered for the path.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsApi implements Api {
	static final int PAGE = 10;
	private final Store store;

	public NewsApi(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		String method = req.get("method");
		if ("channel".equals(method)) {
			return reply(channels(req.get("uid") + ":" + req.get("openudid")));
		} else if ("subchannel".equals(method)) {
			String user = req.get("uid") + ":" + req.get("openudid");
			JSONArray subscriptions = store.list("subscriptions");
			for (int i = subscriptions.length() - 1; i >= 0; i--) {
				if (user.equals(subscriptions.getJSONObject(i).getString("user"))) {
					subscriptions.remove(i);
				}
			}
			subscriptions.put(new JSONObject().put("user", user).put("channels", new JSONArray(req.get("channels"))));
			return reply(channels(user));
		} else if ("scroll".equals(method)) {
			return reply(ofChannel("banners", req.get("tagid")));
		} else if ("newslist".equals(method) || "newsmore".equals(method)) {
			JSONArray news = ofChannel("news", req.get("tagid"));
			int from = 0;
			if ("newsmore".equals(method)) {
				from = news.length();
				for (int i = 0; i < news.length(); i++) {
					if (news.getJSONObject(i).getString("newsid").equals(req.get("newsid"))) {
						from = i + 1;
					}
				}
			}
			JSONArray page = new JSONArray();
			for (int i = from; i < news.length() && i < from + PAGE; i++) {
				page.put(news.get(i));
			}
			return reply(page);
		}
		return null;
	}

	/** fix: the fixed channels; sub: the user's subscription, else the channels subscribed by default; nosub: the rest. */
	private JSONObject channels(String user) throws Exception {
		JSONArray all = store.list("channels");
		JSONArray chosen = null;
		JSONArray subscriptions = store.list("subscriptions");
		for (int i = 0; i < subscriptions.length(); i++) {
			if (user.equals(subscriptions.getJSONObject(i).getString("user"))) {
				chosen = subscriptions.getJSONObject(i).getJSONArray("channels");
			}
		}
		JSONArray fix = new JSONArray(), sub = new JSONArray(), nosub = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject channel = all.getJSONObject(i);
			JSONObject item = new JSONObject().put("tagid", channel.getString("tagid")).put("name", channel.getString("name"));
			boolean subscribed = chosen == null ? "sub".equals(channel.getString("kind"))
					: chosen.toString().contains("\"" + channel.getString("tagid") + "\"");
			("fix".equals(channel.getString("kind")) ? fix : subscribed ? sub : nosub).put(item);
		}
		return new JSONObject().put("fix", fix).put("sub", sub).put("nosub", nosub);
	}

	/** The records of the named list whose tagid is the channel's, in stored order. */
	private JSONArray ofChannel(String list, String tagid) throws Exception {
		JSONArray all = store.list(list), found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (tagid.equals(all.getJSONObject(i).getString("tagid"))) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	private static String reply(Object result) throws Exception {
		return new JSONObject().put("code", "0").put("result", result).toString();
	}
}
