/*
 * Static helpers that write a string to a file as UTF-8, either replacing its contents or
 * appending to them, read a whole file back as one UTF-8 string, and create a folder path. Each
 * stream is closed in a finally block, even when the read or write fails.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文本文件读写(UTF-8)
 */
public class FileUtil {

	public static void writeTextFile(String path, String text, boolean append) throws IOException {
		OutputStream out = new FileOutputStream(path, append);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static String readTextFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				data.write(buffer, 0, n);
			}
			return data.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void makeDirs(String dirPath) {
		new File(dirPath).mkdirs();
	}
}
