// Part of the replacement server (stubs/server, test code): the statistics upload of the in-house analytics
// (com.velsania.android.analysis.util.HttpUtil.uploadFile, http://stats-upload.example/Mobile/upload). It
// stores the zip of the multipart field "file" in the store's list "stats_uploads" (name, Base64 bytes) and
// answers "0", the reply the app takes as received; a request without the file is not stored and gets "1".
package server;

import java.util.Base64;

import org.json.JSONObject;

public class StatsUpload implements Api {
	private final Store store;

	public StatsUpload(Store store) {
		this.store = store;
	}

	@Override
	public Object answer(Request req) throws Exception {
		byte[] zip = req.files.get("file");
		if (zip == null) {
			return "1";
		}
		store.list("stats_uploads").put(new JSONObject().put("id", store.nextId()).put("name", req.get("file"))
				.put("zip", Base64.getEncoder().encodeToString(zip)));
		return "0";
	}
}
