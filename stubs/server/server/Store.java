// Part of the replacement server (stubs/server, test code): the data the families serve, seeded at start
// from every stubs/server/data/*.json file (each one JSON object of named lists; a leading // line says what
// the file is). Families read and change the lists; nothing is written back to the files.
package server;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {
	private final JSONObject data = new JSONObject();
	private int lastId = 1000;

	Store(File dir) throws Exception {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.getName().endsWith(".json")) {
				JSONObject seed = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
				for (Iterator<String> keys = seed.keys(); keys.hasNext();) {
					String key = keys.next();
					data.put(key, seed.get(key));
				}
			}
		}
	}

	/** The list of that name; an empty one is made when no data file holds it. */
	public JSONArray list(String name) throws Exception {
		if (!data.has(name)) {
			data.put(name, new JSONArray());
		}
		return data.getJSONArray(name);
	}

	/** The first record of the named list whose fields have the given values (field, value, field, value ...), or null. */
	public JSONObject find(String name, String... fieldValues) throws Exception {
		JSONArray items = list(name);
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			boolean match = true;
			for (int f = 0; f < fieldValues.length; f += 2) {
				match &= item.optString(fieldValues[f]).equals(fieldValues[f + 1]);
			}
			if (match) {
				return item;
			}
		}
		return null;
	}

	/** A new id for a stored record, above the seeded ones. */
	public String nextId() {
		return String.valueOf(++lastId);
	}
}
