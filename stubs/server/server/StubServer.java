// Part of the replacement server (stubs/server, test code): the portal's stand-in for every
// http://*.example address in the app. A JDK HttpServer on 127.0.0.1 and a free port; the app reaches it
// through the JVM proxy properties, so it receives proxy-form request lines (GET http://host/path?query) and
// hands each one to the API family registered for its host and path.
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubServer implements HttpHandler {
	private final HttpServer http;
	private final Store store;
	private final List<String> keys = new ArrayList<String>();
	private final List<Api> families = new ArrayList<Api>();
	private int inFlight;
	private long lastDone;

	/** Starts the server and points the JVM's HTTP proxy at it. */
	public static StubServer start() throws Exception {
		StubServer server = new StubServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
		return server;
	}

	private StubServer() throws Exception {
		store = new Store(new File("stubs/server/data"));
		register();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		http.createContext("/", this);
		http.start(); // no executor: one request at a time, on the server's own thread
		lastDone = System.currentTimeMillis();
	}

	/** One line per API family: its handler, then the host+path keys it answers ('*' matches any text). */
	private void register() {
		add(new Images(), "*.png", "*.jpg", "*.jpeg");
		add(new Mine(store), "tjt.api.example/api/index.php", "bbs.portal.example/plugin.php");
		add(new Tjt(store), "tjt.api.example/api/index.php", "tjt.example/*");
		add(new NewsDistrict(store), "*/pub3g/apiv2.do"); // before NewsApi: it answers newslist of its sub-channels
		add(new NewsApi(store), "*/pub3g/apiv2.do");
		add(new NewsTopic(store), "*/pub3g/apiv2.do");
		add(new NewsArticle(store), "api.newsportal.example/pub3g/apiv2.do");
		add(new Members(store), "members.portal.example/index.php");
		add(new Push(store), "push.api.example/Api/notice_android");
		add(new StatsUpload(store), "stats-upload.example/Mobile/upload");
		add(new Paike(store), "*/pub3g/api.do", "*/plugin.php", "bbs.forum-site.example/thread-*");
		add(new Forum(store), "bbs.portal.example/plugin.php", "bbs.forum.example/*");
	}

	private void add(Api family, String... hostPaths) {
		for (String key : hostPaths) {
			String[] parts = key.split("\\*", -1);
			String regex = Pattern.quote(parts[0]);
			for (int i = 1; i < parts.length; i++) {
				regex += ".*" + Pattern.quote(parts[i]);
			}
			keys.add(regex);
			families.add(family);
		}
	}

	/** The store, for tests that check what a post left behind. */
	public Store store() {
		return store;
	}

	public void stop() {
		http.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Runs the main looper, advancing its clock with real time, until no request has been open for 600 ms
	 * (at most 30 s): the app's network work and the callbacks it posts have then run.
	 */
	public void settle() throws InterruptedException {
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 30000) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			long now = System.currentTimeMillis();
			synchronized (this) {
				if (inFlight == 0 && now - Math.max(lastDone, start) > 600) {
					return;
				}
			}
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		synchronized (this) {
			inFlight++;
		}
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost()
					: exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
			String route = host + uri.getPath();
			Object body = null;
			byte[] sent = readAll(exchange.getRequestBody()); // read once: each family tried gets the same fields
			for (int i = 0; i < keys.size() && body == null; i++) {
				if (route.matches(keys.get(i))) {
					body = families.get(i).answer(new Request(exchange.getRequestMethod(), host, uri.getPath(),
							uri.getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
							sent));
				}
			}
			if (body == null) {
				System.err.println("replacement server: nothing answers " + exchange.getRequestMethod() + " " + uri);
				send(exchange, 404, "text/plain; charset=utf-8", ("no family for " + route).getBytes("UTF-8"));
			} else if (body instanceof byte[]) {
				send(exchange, 200, "image/png", (byte[]) body);
			} else {
				String text = (String) body;
				send(exchange, 200, (text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/html")
						+ "; charset=utf-8", text.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
		} finally {
			synchronized (this) {
				inFlight--;
				lastDone = System.currentTimeMillis();
			}
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
