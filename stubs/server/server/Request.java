// Part of the replacement server (stubs/server, test code): one request as the families see it: the host
// and path of the proxy-form request line, and the fields of its query and its form body (urlencoded or
// multipart; a file part gives its file name in fields and its bytes in files).
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
	public final String method, host, path;
	public final Map<String, String> fields = new HashMap<String, String>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Request(String method, String host, String path, String query, String contentType, byte[] body) throws Exception {
		this.method = method;
		this.host = host;
		this.path = path;
		readUrlEncoded(query);
		String type = contentType == null ? "" : contentType;
		if (type.startsWith("multipart/form-data")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (body.length > 0) {
			readUrlEncoded(new String(body, "UTF-8"));
		}
	}

	/** The field, or "" when the request has none of that name. */
	public String get(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	private void readUrlEncoded(String text) throws UnsupportedEncodingException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** Byte-for-byte through ISO-8859-1: the parts are split as text, files keep their bytes. */
	private void readMultipart(byte[] body, String boundary) throws UnsupportedEncodingException {
		String all = new String(body, "ISO-8859-1");
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			String name = attribute(head, "name");
			String fileName = attribute(head, "filename");
			if (name == null) {
				continue;
			}
			if (fileName != null) {
				fields.put(name, new String(fileName.getBytes("ISO-8859-1"), "UTF-8"));
				files.put(name, content.getBytes("ISO-8859-1"));
			} else {
				fields.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}

	private static String attribute(String head, String name) {
		Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}
}
