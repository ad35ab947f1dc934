/*
 * Helpers for external storage: a check that it is mounted, a UTF-8 writer that creates the folder
 * first, and a recursive delete.
 */
package com.velsania.android.analysis.manage;

import java.io.File;
import java.io.FileOutputStream;

import android.content.Context;
import android.os.Environment;

/**
 * SD 卡文件操作
 */
public class SDUtil {

	/** SD 卡是否已挂载可写 */
	public static boolean isAvaliable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 把 text 写入 dir 下的 fileName (append 时接在末尾); 失败只打印 */
	public static void writeString(String dir, String fileName, boolean append, String text) {
		try {
			new File(dir).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, fileName), append);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 删除文件, 或目录连同其中的一切 */
	public static void deleteFile(File file, Context context) {
		// listFiles returns null for a plain file, so only folders recurse. Children are removed
		// first because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child, context);
			}
		}
		file.delete();
	}
}
