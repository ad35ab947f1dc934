// Part of the replacement server (stubs/server, test code): the news API's district side, POST
// <host>/pub3g/apiv2.do: method channellist (the channels under tagid: the districts of 1090000, or a district's
// sub-channels), newsgroup (per sub-channel of the district tagid, a block of its first newscount news, a
// picture-less one with one empty address) and newslist (a district sub-channel's news, the first page).
// Data: stubs/server/data/district.json. Other requests, and newslist for a tagid that is no district
// sub-channel, return null, leaving them to the next family registered for the path (NewsApi).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDistrict implements Api {
	private final Store store;

	NewsDistrict(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		String method = req.get("method");
		String tagid = req.get("tagid");
		if ("channellist".equals(method)) {
			return reply(channels(tagid));
		} else if ("newsgroup".equals(method)) {
			int count = Integer.parseInt(req.get("newscount"));
			JSONArray blocks = new JSONArray();
			JSONArray channels = channels(tagid);
			for (int i = 0; i < channels.length(); i++) {
				JSONArray news = news(channels.getJSONObject(i).getString("channelId"), count);
				for (int j = 0; j < news.length(); j++) {
					JSONArray imgs = news.getJSONObject(j).optJSONArray("imgs");
					if (imgs != null && imgs.length() == 0) {
						// A block's news carries at least one address; a picture-less one gets an empty one.
						// A record with no imgs, or with one plain address, goes as it is stored.
						news.put(j, new JSONObject(news.getJSONObject(j).toString()).put("imgs", new JSONArray().put("")));
					}
				}
				if (news.length() > 0) {
					blocks.put(new JSONObject().put("blocktitle", channels.getJSONObject(i).getString("name"))
							.put("newsblock", news));
				}
			}
			return reply(blocks);
		} else if ("newslist".equals(method) && isSubChannel(tagid)) {
			return reply(news(tagid, NewsApi.PAGE));
		}
		return null;
	}

	/** The channels whose parent is tagid, with the keys of the app's channel model. */
	private JSONArray channels(String tagid) throws Exception {
		JSONArray all = store.list("districtChannels"), found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject channel = all.getJSONObject(i);
			if (tagid.equals(channel.getString("parent"))) {
				found.put(new JSONObject().put("channelId", channel.getString("channelId"))
						.put("name", channel.getString("name")).put("description", channel.getString("description"))
						.put("icon", channel.getString("icon")));
			}
		}
		return found;
	}

	/** A sub-channel: a channel whose parent is a district of 1090000. */
	private boolean isSubChannel(String tagid) throws Exception {
		JSONArray all = store.list("districtChannels");
		for (int i = 0; i < all.length(); i++) {
			JSONObject channel = all.getJSONObject(i);
			if (tagid.equals(channel.getString("channelId")) && !"1090000".equals(channel.getString("parent"))) {
				return true;
			}
		}
		return false;
	}

	/** The first count news of the sub-channel, in stored order. */
	private JSONArray news(String tagid, int count) throws Exception {
		JSONArray all = store.list("districtNews"), found = new JSONArray();
		for (int i = 0; i < all.length() && found.length() < count; i++) {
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
