/*
 * Loads the detail page named by the "type" and "tid" extras into a WebView, with JavaScript on
 * and the Info_JsInterface bridge under the name "tjt". Without a network it shows the no-network
 * view and sets up nothing else. Links open in the same WebView, and the spinner hides when a page
 * finishes. Payment-choice results arrive in onActivityResult and go to the bridge.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.info.Info_JsInterface;

import com.velsania.android.library.AndroidUtils;

/**
 * 活动、优惠券或俱乐部的详情页（extra "type" 为 active、cardbag 或 club，"tid" 为其 id）：生活服务网站上
 * 它的网页，网页通过 Info_JsInterface 调用客户端。
 */
public class MyDetailActivity extends Activity {

	private WebView mydetail_web;

	private View mydetail_progress;

	private Info_JsInterface jsInterface;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_detail);
		mydetail_web = (WebView) findViewById(R.id.mydetail_web);
		mydetail_progress = findViewById(R.id.mydetail_progress);
		if (!AndroidUtils.checkInternet(this)) {
			mydetail_progress.setVisibility(View.GONE);
			findViewById(R.id.mydetail_notnet).setVisibility(View.VISIBLE);
			return;
		}
		mydetail_web.getSettings().setJavaScriptEnabled(true);
		mydetail_web.getSettings().setDefaultTextEncodingName("UTF-8");
		// No fragment is passed, so the bridge starts the payment dialog from this activity and
		// its result comes back here.
		jsInterface = new Info_JsInterface(this, null, mydetail_web);
		mydetail_web.addJavascriptInterface(jsInterface, "tjt");
		mydetail_web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView,
				// where the bridge stays attached.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mydetail_progress.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
		// For example, type "club" with tid "5" requests club.html?tid=5 under the site root.
		mydetail_web.loadUrl("http://tjt.example/" + getIntent().getStringExtra("type") + ".html?tid="
				+ getIntent().getStringExtra("tid"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		jsInterface.onPayResult(resultCode, data);
	}
}
