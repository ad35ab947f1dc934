package cn.com.ralvazo.enorthnews;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** What the tests and the start read off a screen, and the host's media scanner that a camera start needs. */
public class Screens {

	/** The view and all views below it. */
	public static List<View> views(View view) {
		// Depth-first, each parent before its children, which gives texts its layout order.
		List<View> views = new ArrayList<View>();
		views.add(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views.addAll(views(((ViewGroup) view).getChildAt(i)));
		}
		return views;
	}

	/** The texts of the shown, non-empty TextViews under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View view : views(root)) {
			// isShown needs the view and all its ancestors to be visible, so GONE rows and hidden
			// pages are left out.
			if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	/** Drags the list up until its end is in view, as a finger does. */
	public static void scrollToEnd(ListView list) {
		// At most 20 half-height steps, so a list that never reaches its end cannot hang a test.
		for (int i = 0; i < 20 && list.canScrollList(1); i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
	}

	/** A finger's drag from the top of the given view, 4 px a move, down by dy px (up when negative). */
	public static void drag(Activity activity, View from, int dy) {
		int[] at = new int[2];
		from.getLocationInWindow(at);
		// 10 px below the view's top, so the down event lands inside it.
		float x = at[0] + from.getWidth() / 2, y = at[1] + 10;
		long time = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// One move per 4 px; a dy under 4 gives only down and up. Example: dy = -100 gives 25
		// moves, the last at y-100. For a dy that is not a multiple of 4, the up event covers the
		// rest.
		for (int step = 1; step <= Math.abs(dy) / 4; step++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * step, MotionEvent.ACTION_MOVE, x, y + Integer.signum(dy) * 4 * step, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * The system's media scanner, which a camera request's file output goes through (target below 30):
	 * answers with the file as it is. Register with Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY).
	 */
	public static class MediaScan extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// The path is taken as a file path, and EXTRA_STREAM holds its file Uri.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * Only call answers anything; the other operations return null or 0.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
