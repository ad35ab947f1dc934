/*
 * Writes a Bitmap to a file as JPEG and reads a whole file back as a byte array, both only when
 * external storage is mounted. Writing reports its outcome as a status code, while reading returns
 * null on every failure.
 */
package com.velsania.android.library.zq;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * SD卡文件读取和储存
 * 
 * 
 */
public class SD_FileInputAndOutput {
	/**
	 * 将图片以JPEG格式保存到SD卡
	 * 
	 * @param bitmap
	 *            图片
	 * @param filePath
	 *            文件路径
	 * @return 是否成功 -1: 保存失败， 0:无sd卡，1成功
	 */
	public static int fileOutputStream(final Bitmap bitmap, final String filePath) {
		int flag = 0;// 初始化值
		// Returns 0 without touching the file when storage is not mounted, 1 after a successful
		// compress and close, and -1 if opening, compressing or closing throws.
		if (SD_mount.sdGetExternalStorageState()) {// 判断SDcard是否存在
			File file = new File(filePath);
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				// Quality 100 is the highest JPEG quality; compress writes straight into the file
				// stream.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
				flag = 1;// 保存成功
			} catch (Exception e) {
				flag = -1;// 有sdcard，数据无法保存
			}
		} else {
			flag = 0; // 没有SDCARD
		}
		return flag;
	}

	/**
	 * 通过路径获取图片的byte[]数组
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 文件内容，失败或无sd卡时为null
	 */
	public static byte[] fileInoutStream(final String filePath) {
		byte[] imageBytes = null;
		if (SD_mount.sdGetExternalStorageState()) {
			File file = new File(filePath);
			if (file.exists()) {
				ByteArrayOutputStream arrayOutputStream = null;
				BufferedInputStream inputStream = null;
				try {
					arrayOutputStream = new ByteArrayOutputStream();
					inputStream = new BufferedInputStream(new FileInputStream(file));
					// 设置允许使用的最大缓冲区
					int maxBufferSize = 1 * 1024 * 16;
					int mSize = inputStream.available();
					// 设置合适的缓冲区大小，至少为1
					int bufferSize = Math.max(Math.min(mSize, maxBufferSize), 1);
					byte[] buffer = new byte[bufferSize];
					// 写入流
					int len;
					while ((len = inputStream.read(buffer)) != -1) {
						arrayOutputStream.write(buffer, 0, len);
					}
					// 转为字节数组
					imageBytes = arrayOutputStream.toByteArray();

					arrayOutputStream.close();
					inputStream.close();
				} catch (Exception e) {
					imageBytes = null;
				}
			} else {
				imageBytes = null;
			}
		} else {
			imageBytes = null;
		}
		return imageBytes;
	}

}
