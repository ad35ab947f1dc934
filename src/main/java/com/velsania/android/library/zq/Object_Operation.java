/*
 * Saves an object graph to a file path with Java object serialization and reads it back. Both
 * methods catch every exception and only print its stack trace. save gives the caller no sign of
 * failure, and open returns null when the file is missing, unreadable or holds a class that cannot
 * be loaded.
 */
package com.velsania.android.library.zq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 储存和读取实体类的java操作类
 * 
 * 
 */
public class Object_Operation {
	/**
	 * 将数据保存到上一种状态
	 * 
	 * @param filename
	 *            状态名字
	 * @param object
	 *            对象
	 */
	public static void save(String filename, Object object) {
		FileOutputStream out = null;
		ObjectOutputStream os = null;
		try {
			out = new FileOutputStream(filename);
			os = new ObjectOutputStream(out);
			os.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) {
					// The object stream is closed first so that its buffered data reaches the file
					// before the file stream closes.
					os.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 将上一次的状态开启
	 * 
	 * @param filename
	 *            状态名字
	 * @return 返回一个object类型的参数
	 */
	public static Object open(String filename) {
		FileInputStream in = null;
		ObjectInputStream inObject = null;
		Object o = null;
		File f = new File(filename);
		try {
			in = new FileInputStream(f);

			inObject = new ObjectInputStream(in);

			o = inObject.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inObject != null) {
					inObject.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return o;
	}
}
