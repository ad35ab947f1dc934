/*
 * Shows one forum thread in a full-screen WebView with JavaScript on, building the address from
 * the "tid" string extra of the launching intent; the back key walks the page history before
 * leaving.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

public class MyPaikeDetail extends Activity {

	private String tid;
	
	private String URL_MYPAIKE;
	
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tid = getIntent().getExtras().getString("tid");
		
		URL_MYPAIKE = "http://bbs.forum-site.example/thread-"+tid+"-1-1.html";
		
		webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(URL_MYPAIKE);
		
		setContentView(webview);
	}
	
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back is consumed only while the WebView has history; otherwise the default handling
		// closes the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack())
		{
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
