/*
 * Builds a single-part multipart/form-data POST by hand. It writes the part header, streams the
 * file bytes, writes the closing boundary, and then reads the whole reply as trimmed UTF-8 text.
 * The call blocks until the reply has been read.
 */
package com.velsania.android.analysis.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;

public class HttpUtil {

	/**
	 * 以 multipart/form-data 把 file 作为字段 "file" POST 到 url (阻塞, 在工作线程调用), 返回应答正文; 服务器以 "0" 表示收到
	 */
	public static String uploadFile(File file, String url, Context context) throws Exception {
		// The time-based suffix makes it unlikely that the boundary appears inside the zip bytes.
		// The same string must both open the part and close the body.
		String boundary = "----velsania" + System.nanoTime();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/zip\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			// The closing boundary ends with two dashes; without it the receiver cannot tell where
			// the part ends.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			// Trimming removes surrounding whitespace, so a reply of "0" followed by a newline
			// compares equal to "0".
			return body.toString("UTF-8").trim();
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}
}
