package cn.com.ralvazo.enorthnews.info;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class Util {

	/**
	 * The bitmap as PNG bytes (a share's thumbnail); with needRecycle the bitmap is recycled afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so the bytes are lossless.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Recycling is safe only after compress, once the bytes are in out.
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
