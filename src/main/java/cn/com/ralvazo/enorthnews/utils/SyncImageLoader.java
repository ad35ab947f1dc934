/*
 * Each loadImage call starts its own thread. The thread downloads the address into a cache file
 * named by the MD5 of the address, decodes that file, and posts the result through a main-looper
 * handler, so the listener always runs on the UI thread. The integer passed to loadImage is handed
 * back unchanged, so the caller can tell which request finished. The static helpers let callers
 * find and decode a cached file directly.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.enorthnews.constant.Constant;

import com.velsania.android.library.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片异步加载: fetches a picture on a background thread into a file cache (Constant.FILE/images) and hands
 * it to the listener on the main thread.
 */
public class SyncImageLoader {

	/**
	 * Both callbacks receive the t given to loadImage, exactly as it was passed in.
	 */
	public interface OnImageLoadListener {
		void onImageLoad(Integer t, Drawable drawable);

		void onError(Integer t);
	}

	/** The cache file of a picture address. */
	public static String getFileName(String url) {
		return Constant.FILE + File.separator + "images" + File.separator + CodeUtils.md5(url);
	}

	public static boolean fileExist(String filename) {
		return new File(filename).isFile();
	}

	/** The cached picture, or null when the file does not decode. */
	public static Drawable getImageDrawable(Resources resources, String filename) {
		Bitmap bitmap = BitmapFactory.decodeFile(filename);
		return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Other drawables are painted onto a new ARGB bitmap. Sizes below 1, such as the -1 a
		// drawable with no intrinsic size reports, are raised to 1 so that createBitmap gets a
		// valid size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public void loadImage(final Context context, final Integer t, final String url, final OnImageLoadListener listener) {
		// Bound to the main looper rather than the calling thread, so results reach the UI thread
		// whichever thread calls loadImage.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread("SyncImageLoader") {
			@Override
			public void run() {
				Drawable drawable = null;
				try {
					String filename = getFileName(url);
					download(url, new File(filename));
					drawable = getImageDrawable(context.getResources(), filename);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed download, or a file that does not decode, leaves drawable null, and the
				// main-thread callback then reports it through onError.
				final Drawable loaded = drawable;
				main.post(new Runnable() {
					public void run() {
						if (loaded != null) {
							listener.onImageLoad(t, loaded);
						} else {
							listener.onError(t);
						}
					}
				});
			}
		}.start();
	}

	private static void download(String url, File file) throws Exception {
		// Creates the images folder on first use. The target file is then overwritten, not
		// appended to.
		file.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			// Copies until read reports no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
	}
}
