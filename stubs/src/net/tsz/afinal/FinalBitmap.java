// Replacement of afinal's FinalBitmap for this build: loads an image from its URL with HttpURLConnection on a
// background thread and sets it on the view on the main thread (unless the view was given another URL since).
package net.tsz.afinal;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class FinalBitmap {
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	public static FinalBitmap create(Context ctx) {
		return new FinalBitmap();
	}

	public void display(final ImageView imageView, final String uri) {
		if (imageView == null || uri == null || uri.length() == 0) {
			return;
		}
		synchronized (WANTED) {
			WANTED.put(imageView, uri);
		}
		final Handler main = new Handler(Looper.getMainLooper());
		// There is no memory or disk cache here, unlike afinal, so every call downloads again.
		new Thread("FinalBitmap") {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					InputStream in = conn.getInputStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
						conn.disconnect();
					}
				} catch (Exception e) {
					return;
				}
				main.post(new Runnable() {
					public void run() {
						synchronized (WANTED) {
							if (bitmap == null || !uri.equals(WANTED.get(imageView))) {
								return;
							}
						}
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}
}
