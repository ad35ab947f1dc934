/*
 * Shows a toast at most once every three seconds across all callers, because showTime is static
 * and shared.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.widget.Toast;

public class Alert {

	private static String alertText = "";

	private static long showTime = 0;

	public static void alert(Context context, String values) {

		if (!alertText.equals(values)
				&& System.currentTimeMillis() - showTime > 1000 * 3) {
			Toast.makeText(context, values, Toast.LENGTH_SHORT).show();
			showTime = System.currentTimeMillis();
		}
	}

}
