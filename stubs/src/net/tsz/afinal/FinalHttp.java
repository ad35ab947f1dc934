// Replacement of afinal's FinalHttp for this build: real HTTP with HttpURLConnection on a background thread
// (so the JVM proxy properties http.proxyHost/http.proxyPort apply); the callback runs on the main thread.
package net.tsz.afinal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import android.os.Handler;
import android.os.Looper;

public class FinalHttp {
	/** GET url + "?" + the url-encoded params. */
	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request("GET", url, params, callBack);
	}

	/** POST the params as a form, or as multipart/form-data when a File is among them. */
	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request("POST", url, params, callBack);
	}

	private void request(final String method, final String url, final AjaxParams params,
			final AjaxCallBack<? extends Object> callBack) {
		// Each request starts its own thread in this stub, unlike afinal, which runs requests
		// through Apache's DefaultHttpClient on a fixed-size shared thread pool.
		new Thread("FinalHttp") {
			@Override
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn;
					if ("GET".equals(method)) {
						String query = params == null ? "" : params.getParamString();
						conn = open(query.length() == 0 ? url : url + "?" + query);
					} else {
						conn = open(url);
						conn.setDoOutput(true);
						byte[] body = null;
						String boundary = "----afinal" + System.nanoTime();
						if (params != null && params.hasFiles()) {
							conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
							conn.setChunkedStreamingMode(8192);
						} else {
							body = (params == null ? "" : params.getParamString()).getBytes("UTF-8");
							conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
							conn.setFixedLengthStreamingMode(body.length);
						}
						OutputStream out = conn.getOutputStream();
						try {
							if (body != null) {
								out.write(body);
							} else {
								params.writeMultipart(out, boundary);
							}
						} finally {
							out.close();
						}
					}
					code = conn.getResponseCode();
					if (code < 200 || code >= 300) {
						String msg = conn.getResponseMessage();
						conn.disconnect();
						deliver(callBack, null, new IOException("HTTP " + code + " " + msg), code, msg);
						return;
					}
					String body = read(conn.getInputStream(), charset(conn.getContentType()));
					conn.disconnect();
					deliver(callBack, body, null, code, null);
				} catch (Throwable t) {
					deliver(callBack, null, t, code, t.toString());
				}
			}
		}.start();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static String charset(String contentType) {
		int i = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
		return i < 0 ? "UTF-8" : contentType.substring(i + 8).replace("\"", "").split(";")[0].trim();
	}

	private static String read(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			return bytes.toString(charset);
		} finally {
			in.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static void deliver(AjaxCallBack<? extends Object> callBack, final String body, final Throwable error,
			final int code, final String msg) {
		if (callBack == null) {
			return;
		}
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (error == null) {
					cb.onSuccess(body);
				} else {
					cb.onFailure(error, code, msg);
				}
			}
		});
	}
}
