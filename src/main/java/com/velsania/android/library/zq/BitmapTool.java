package com.velsania.android.library.zq;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving a bitmap to a file and reading a file back at a reduced size.
 */
public class BitmapTool {

	/** Writes bm to path as JPEG at quality 100; a failure is printed. */
	public static void savaBitmap(Bitmap bm, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				// Quality 100 keeps the most detail but gives the largest file. JPEG drops any
				// transparency.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the file, halving its sides until it fits within reqWidth x reqHeight; null when the
	 * file cannot be decoded.
	 */
	public static Bitmap getSmallBitmapWithFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the size, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Example: a 1000x800 file with 300x300 asked gives 500x400 at 2 and 250x200 at 4, so the
		// sample is 4.
		while (opts.outWidth / sample > reqWidth || opts.outHeight / sample > reqHeight) {
			sample *= 2;
		}
		opts.inSampleSize = sample;
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}
}
