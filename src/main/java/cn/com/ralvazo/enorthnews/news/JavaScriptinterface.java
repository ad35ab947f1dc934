package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The article page's bridge to the app (NewsDetailActivity adds it to its WebView as "news"): a tap on a
 * picture or a video of the page keeps its address here and opens the viewer that reads it.
 */
public class JavaScriptinterface {
	/**
	 * Static so that the started viewer can read it. Only one is held at a time, so a later tap
	 * overwrites it.
	 */
	public static String viewPicUrl;
	public static String viewVideoUrl;
	private Context context;

	public JavaScriptinterface(Context context) {
		this.context = context;
	}

	@JavascriptInterface
	public void viewPic(String url) {
		viewPicUrl = url;
		// The address is stored before the viewer starts, so the viewer sees it.
		context.startActivity(new Intent(context, NewsViewPicActivity.class));
	}

	@JavascriptInterface
	public void viewVideo(String url) {
		viewVideoUrl = url;
		context.startActivity(new Intent(context, ViewNewsVideoActivity.class));
	}
}
