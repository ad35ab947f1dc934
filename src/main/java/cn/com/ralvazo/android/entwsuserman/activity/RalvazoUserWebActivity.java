package cn.com.ralvazo.android.entwsuserman.activity;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.ralvazo.android.entwsuserman.common.Constant;

/**
 * 会员中心的登录页面。页面登录后转到 a=answer 的地址，其参数 uid、token、name 即登录的用户，
 * 作为结果交给调用方（RalvazoLogin 的 REQUESTCODE_LOGIN / REQUESTCODE_VENDOR）。
 */
public class RalvazoUserWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				if (!"answer".equals(uri.getQueryParameter("a"))) {
					return false;
				}
				Intent user = new Intent();
				user.putExtra("uid", uri.getQueryParameter("uid"));
				user.putExtra("token", uri.getQueryParameter("token"));
				user.putExtra("name", uri.getQueryParameter("name"));
				setResult(RESULT_OK, user);
				finish();
				return true;
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", getIntent().getStringExtra("appid"));
		params.put("code", getIntent().getStringExtra("code"));
		webView.loadUrl(Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "login", params));
	}
}
