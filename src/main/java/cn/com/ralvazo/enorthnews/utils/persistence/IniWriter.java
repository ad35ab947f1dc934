/*
 * Builds INI content in memory and writes it out. putValue creates a section map on first use and
 * adds keys to it. save renders every section in insertion order as a [name] line, trimmed
 * name=value lines and a blank line, all ending in CRLF, then hands the text to
 * FileUtil.writeTextFile. Nothing is written until save is called.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class IniWriter {
	// 配置库
	private Map<String, Map<String, String>> data = new LinkedHashMap<String, Map<String, String>>();

	private String filename = "";

	public IniWriter(String filename) {
		this.filename = filename;
	}

	/**
	 * 保存数据
	 * 
	 * @throws IOException
	 */
	public void save() throws IOException {
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, Map<String, String>>> iterator = data.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Map<String, String>> section = iterator.next();
			sb.append(String.format("[%s]\r\n", section.getKey()));

			for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
				// Keys and values must be non-null, since trim is called on each; surrounding
				// spaces do not reach the file.
				sb.append(String.format("%s=%s\r\n", entry.getKey().trim(),
						entry.getValue().trim()));
			}

			sb.append("\r\n");
		}

		FileUtil.writeTextFile(this.filename, sb.toString(), false);
	}

	public void putValue(String section, String key, String value) {
		// A section keeps the position of its first putValue, even when keys are added to it after
		// later sections exist.
		if (!data.containsKey(section)) {
			data.put(section, new LinkedHashMap<String, String>());
		}

		this.data.get(section).put(key, value);
	}

	public Map<String, Map<String, String>> getData() {
		return data;
	}

	public void setData(Map<String, Map<String, String>> data) {
		// Replaces the whole store with the caller's map, which save then renders as is.
		this.data = data;
	}

	public static void main(String[] args) throws IOException {
		IniWriter iniw = new IniWriter("d:/aa.ini");

		// The test section receives aa and then bb, and it is written before system because it was
		// created first.
		iniw.putValue("test", "aa", "asdfasdf");
		iniw.putValue("system", "root", "asdf");
		iniw.putValue("test", "bb", "222");
		iniw.save();
	}
}
