// Part of the replacement server (stubs/server, test code): the push notices of the in-house push SDK
// (com.velsania.android.service.PushService, http://push.api.example/Api/notice_android). A poll posts appkey,
// openudid, appver and token; the reply ({"code":"0","result":[...]}, as service.JsonParse reads it) holds the
// store's "push_notices" this openudid has not had yet, and each is noted in "push_sent", so a device gets a
// notice once. A poll without appkey or openudid gets code "100001" (missing parameters).
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public class Push implements Api {
	private final Store store;

	public Push(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		String device = req.get("openudid");
		if (req.get("appkey").length() == 0 || device.length() == 0) {
			return new JSONObject().put("code", "100001").toString();
		}
		JSONArray sent = store.list("push_sent");
		JSONArray notices = store.list("push_notices");
		JSONArray result = new JSONArray();
		for (int i = 0; i < notices.length(); i++) {
			JSONObject notice = notices.getJSONObject(i);
			if (!had(sent, device, notice.getString("noticeid"))) {
				result.put(notice);
				sent.put(new JSONObject().put("openudid", device).put("noticeid", notice.getString("noticeid")));
			}
		}
		return new JSONObject().put("code", "0").put("result", result).toString();
	}

	private static boolean had(JSONArray sent, String device, String noticeid) throws Exception {
		for (int i = 0; i < sent.length(); i++) {
			JSONObject s = sent.getJSONObject(i);
			if (device.equals(s.getString("openudid")) && noticeid.equals(s.getString("noticeid"))) {
				return true;
			}
		}
		return false;
	}
}
