// Part of the replacement server (stubs/server, test code): the member site (members.portal.example/index.php,
// m=User), a plain sign-in stand-in: no passwords; its sign-in page lists the stored members, and the link of
// each one is the page's answer with that member's uid, token and name. Sign out, weibo binding and weibo
// sign-in work on the members and bindings seeded from data/members.json.
package server;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class Members implements Api {
	private final Store store;

	Members(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		if (!"User".equals(req.get("m"))) {
			return null;
		}
		String a = req.get("a");
		if ("code".equals(a)) {
			String code = "C" + store.nextId();
			store.list("member_codes").put(new JSONObject().put("code", code).put("appid", req.get("appid")));
			return reply("0", code);
		} else if ("login".equals(a)) {
			return signInPage(req.get("code"));
		} else if ("logout".equals(a)) {
			JSONObject member = store.find("members", "token", req.get("token"));
			if (member == null) {
				return reply("200003", "");
			}
			member.put("token", "T" + store.nextId());
			return reply("0", "");
		} else if ("vendor_binding".equals(a)) {
			JSONObject member = store.find("members", "token", req.get("token"));
			if (member == null) {
				return reply("200003", "");
			}
			store.list("member_vendors").put(new JSONObject().put("uid", member.getString("uid"))
					.put("vendortype", req.get("vendortype")).put("openid", req.get("openid")));
			return reply("0", "");
		} else if ("vendor_unbinding".equals(a)) {
			int i = binding(req);
			if (i < 0) {
				return reply("300001", "");
			}
			store.list("member_vendors").remove(i);
			return reply("0", "");
		} else if ("vendor_login".equals(a)) {
			int i = binding(req);
			if (i < 0) {
				return reply("300001", "");
			}
			JSONObject member = store.find("members", "uid", store.list("member_vendors").getJSONObject(i).getString("uid"));
			JSONObject user = new JSONObject().put("uid", member.getString("uid")).put("token", member.getString("token"))
					.put("expires", req.get("expires")).put("status", "1");
			return new JSONArray().put(new JSONObject().put("error", "0").put("result", user)).toString();
		}
		return null;
	}

	private String signInPage(String code) throws Exception {
		if (store.find("member_codes", "code", code) == null) {
			return "<html><body><p>登录码无效</p></body></html>";
		}
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>会员登录</title></head><body>");
		JSONArray members = store.list("members");
		for (int i = 0; i < members.length(); i++) {
			JSONObject member = members.getJSONObject(i);
			page.append("<p><a href=\"http://members.portal.example/index.php?m=User&amp;a=answer&amp;uid=")
					.append(enc(member.getString("uid"))).append("&amp;token=").append(enc(member.getString("token")))
					.append("&amp;name=").append(enc(member.getString("name"))).append("\">")
					.append(member.getString("name")).append("</a></p>");
		}
		return page.append("</body></html>").toString();
	}

	/** The index in member_vendors of the request's vendortype + openid, or -1. */
	private int binding(Request req) throws Exception {
		JSONArray vendors = store.list("member_vendors");
		for (int i = 0; i < vendors.length(); i++) {
			JSONObject v = vendors.getJSONObject(i);
			if (v.getString("vendortype").equals(req.get("vendortype")) && v.getString("openid").equals(req.get("openid"))) {
				return i;
			}
		}
		return -1;
	}

	private static String reply(String error, String result) throws Exception {
		return new JSONArray().put(new JSONObject().put("error", error).put("result", result)).toString();
	}

	private static String enc(String value) throws Exception {
		return URLEncoder.encode(value, "UTF-8");
	}
}
