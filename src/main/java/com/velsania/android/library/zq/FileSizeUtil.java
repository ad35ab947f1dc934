package com.velsania.android.library.zq;

import java.io.File;

/**
 * Size of a file, or of everything under a folder.
 */
public class FileSizeUtil {

	/** sizeType 1 gives bytes, 2 KB, 3 MB, 4 GB. */
	public static double getFileOrFilesSize(String path, int sizeType) {
		// Example: 3145728 bytes with sizeType 3 gives 3.0 (MB).
		return size(new File(path)) / Math.pow(1024, sizeType - 1);
	}

	private static long size(File f) {
		File[] children = f.listFiles();
		// listFiles is null for a plain file, so its own length is used.
		if (children == null) {
			return f.length();
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}
}
