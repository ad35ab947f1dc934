/*
 * Loads an INI-style text file into an ordered map of sections, each an ordered map of name to
 * value. The constructor feeds every line to parseLine. parseLine keeps the most recent [section]
 * header in current and currentSecion, so later name=value lines land in that section. Lines
 * before any header are dropped. getValue and setValue look up a section afterwards.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 读取ini文件配置信息类
 */
public class IniReader {
	/**
	 * Parsing state shared across parseLine calls; current stays null until the first header,
	 * which is what discards earlier key lines.
	 */
	private transient Map<String, String> current;
	private transient String currentSecion;
	private Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

	public IniReader(String filename) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(filename));
		try {
			read(reader);
		} finally {
			// Closing in finally releases the file even when reading fails.
			reader.close();
		}
	}

	protected void read(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			parseLine(line);
		}
	}

	protected void parseLine(String line) {
		line = line.trim();
		if (line.matches("\\[.*\\]")) {
			currentSecion = line.replaceFirst("\\[(.*)\\]", "$1");
			current = new LinkedHashMap<String, String>();
			// A repeated header puts a fresh map under the same name, dropping the keys read for
			// it earlier.
			sections.put(currentSecion, current);
		} else if (line.matches(".*=.*")) {
			if (current != null) {
				// Only the first '=' splits the line, so values may contain '='. Name and value
				// are not trimmed beyond the whole-line trim, and lines without '=' are
				// ignored.
				int i = line.indexOf('=');
				String name = line.substring(0, i);
				String value = line.substring(i + 1);
				// A repeated name in one section keeps the last value.
				current.put(name, value);
			}
		}
	}
	
	
	public void setValue(String section,Object obj){
		
		Map<String,String> m = this.sections.get(section);
		// An unknown section leaves obj untouched.
		if(m!=null){
			ReflectUtil.setFieldValue(obj, m);
		}
		
		
	}

	public String getValue(String section, String name) {
		Map<String, String> p = sections.get(section);

		// null is returned both for an unknown section and for an unknown name.
		if (p == null) {
			return null;
		}

		return p.get(name);
	}

	public Map<String, Map<String, String>> getSections() {
		// The live map is returned, so changes through it alter this reader.
		return sections;
	}
}
