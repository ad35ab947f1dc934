/*
 * Zips the direct entries of one folder into a single archive, with one entry per file under its
 * bare name. The output stream is closed even when reading a file fails.
 */
package com.velsania.android.analysis.manage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class zipFile {

	/** 把 srcDir 里的文件 (按文件名) 压缩成 zipPath, 已有的 zipPath 被替换 */
	public static void zipFolder(String srcDir, String zipPath) throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
		try {
			// listFiles returns null when srcDir is missing or is not a folder, which leaves an
			// empty archive.
			File[] files = new File(srcDir).listFiles();
			byte[] buffer = new byte[8192];
			for (int i = 0; files != null && i < files.length; i++) {
				zip.putNextEntry(new ZipEntry(files[i].getName()));
				FileInputStream in = new FileInputStream(files[i]);
				try {
					for (int n; (n = in.read(buffer)) > 0;) {
						zip.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				zip.closeEntry();
			}
		} finally {
			zip.close();
		}
	}
}
