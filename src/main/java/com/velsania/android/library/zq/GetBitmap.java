/*
 * Downloads an image from a URL and decodes it into a Bitmap on the calling thread.
 */
package com.velsania.android.library.zq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetBitmap {
	/**
	 * 
	 * @param picUrl
	 *            图片的连接地址
	 * @return 抽象成Bitmap
	 */
	public static Bitmap getBitmap(final String picUrl) {
		Bitmap bmp = null;
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		URL url;
		try {
			url = new URL(picUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			inputStream = conn.getInputStream();
			// 将内容转为bitmap对象
			bmp = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			// Any error is printed and swallowed, so the result is null; decodeStream also gives
			// null for data that is not an image.
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return bmp;
	}

}
