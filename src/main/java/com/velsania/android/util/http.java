/*
 * Sends a form-encoded POST and returns the whole reply as a UTF-8 string. The form is built first
 * so its exact byte length can be declared; the connection then writes it, checks for status 200
 * and reads the body, closing each stream and disconnecting even when a step throws.
 */
package com.velsania.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class http {

	/**
	 * 把 map 以表单 (application/x-www-form-urlencoded, UTF-8) POST 到 url (阻塞, 在工作线程调用), 返回应答正文
	 */
	public static String post(String url, Map<String, String> map) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> field : map.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Keys and values are URL-encoded and a null value is sent as empty: {a:"1", b:null}
			// becomes a=1&b=.
			form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// Declares Content-Length up front, so exactly body.length bytes must be written.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		try {
			// Any other status, including other 2xx codes, raises an IOException naming the code
			// and the URL.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
				return reply.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
