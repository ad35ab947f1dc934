/*
 * Shows one article and its comments, and runs the bottom bar through a single onClick. onCreate
 * reads the saved font size and the signed-in uid. It then either loads the link extra directly or
 * asks the news API for the article through loadNews, and it loads the comments in both cases.
 * loadNews fills title and url, which the comment screen and both shares read later. The comment
 * screen reports a stored comment with RESULT_OK.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.tools.IWXin;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.IsLanding;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 新闻详情: the article of extra "newsId" (or the page of extra "link_url" when given) in a WebView with its
 * comments below, and a bottom bar to write a comment, like, share to WeChat and change the font size.
 */
public class NewsDetailActivity extends Activity implements OnClickListener {
	/** The news API: the article, its likes and its comments. */
	static final String URL = "http://api.newsportal.example/pub3g/apiv2.do";
	/** The font sizes the font button steps through, as the WebView's text zoom in percent. */
	private static final String[] FONTS = { "100", "125", "150" };
	/** Sends a tap on a picture or a video of the page to JavaScriptinterface ("news"). */
	private static final String SCRIPT = "var i,e=document.getElementsByTagName('img');"
			+ "for(i=0;i<e.length;i++){e[i].onclick=function(){news.viewPic(this.src);};}"
			+ "e=document.getElementsByTagName('video');"
			+ "for(i=0;i<e.length;i++){e[i].onclick=function(){news.viewVideo(this.src);};}";

	private WebView webView;
	private ListView commentList;
	private View sharePanel;
	private ImageView zan;
	private MySharedPreferences preferences;
	private IWXin iwXin;
	private String newsId;
	/**
	 * Sent as "0" to the news API when nobody is signed in.
	 */
	private String uid = "0";
	/**
	 * Both stay empty until the reply to loadNews arrives; with a link extra, url is the link and
	 * title stays empty.
	 */
	private String title = "";
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newsdetail);
		webView = (WebView) findViewById(R.id.news_xiangxi_webview);
		commentList = (ListView) findViewById(R.id.newsxiangxi_pager_comment);
		sharePanel = findViewById(R.id.newsdarailpager_share);
		zan = (ImageView) findViewById(R.id.news_xiangxi_bottom_zan);
		zan.setOnClickListener(this);
		findViewById(R.id.news_xiangxi_back).setOnClickListener(this);
		findViewById(R.id.news_xiangxi_bottom_comment).setOnClickListener(this);
		findViewById(R.id.news_xiangxi_bottom_share).setOnClickListener(this);
		findViewById(R.id.news_xiangxi_bottom_font).setOnClickListener(this);
		findViewById(R.id.news_xiangxi_share_weixin).setOnClickListener(this);
		findViewById(R.id.news_xiangxi_share_weixinquan).setOnClickListener(this);

		preferences = new MySharedPreferences(this);
		String font = preferences.getSharedPreferencesContent_font();
		// A saved "125" gives a zoom of 125; anything not in FONTS, including no saved value,
		// falls back to 100.
		webView.getSettings().setTextZoom(Integer.parseInt(Arrays.asList(FONTS).contains(font) ? font : FONTS[0]));
		webView.getSettings().setJavaScriptEnabled(true);
		// The name "news" is the object SCRIPT calls, so the two must match.
		webView.addJavascriptInterface(new JavaScriptinterface(this), "news");
		// A plain WebViewClient keeps followed links inside this WebView rather than opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		iwXin = new IWXin(this);
		iwXin.regToWx();

		// The user file is read only when IsLanding reports a sign-in; otherwise uid keeps "0".
		User_Model user = IsLanding.Landing(this) ? (User_Model) Object_Operation.open(Constant.USERFILE
				+ File.separator + "user.obj") : null;
		if (user != null) {
			uid = user.getUid();
		}
		newsId = getIntent().getStringExtra("newsId");
		String link = getIntent().getStringExtra("link_url");
		// With a link no article is requested, so title stays empty and shareTitle uses the page's
		// own title.
		if (!TextUtils.isEmpty(link)) {
			url = link;
			webView.loadUrl(link);
		} else {
			loadNews();
		}
		loadComments();
	}

	private void loadNews() {
		new FinalHttp().post(URL, HttpUtils.getOneNews("newsdetail", newsId, uid, "2.0"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				try {
					JSONObject back = new JSONObject((String) t);
					// Any code other than "0" shows the server's result text and leaves the page
					// blank.
					if (!"0".equals(back.getString("code"))) {
						Toast.makeText(NewsDetailActivity.this, back.optString("result"), Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject news = back.getJSONObject("result");
					title = news.getString("title");
					url = news.getString("url");
					// Title and dateline are escaped, but content goes in as HTML. SCRIPT sits at
					// the end of the body so it runs after the img and video elements exist. The
					// article's url is the base, so relative links and pictures resolve against
					// it.
					webView.loadDataWithBaseURL(url, "<html><head><meta charset=\"utf-8\"/></head><body><h3>"
							+ TextUtils.htmlEncode(title) + "</h3><p>" + TextUtils.htmlEncode(news.getString("dateline"))
							+ "</p>" + news.getString("content") + "<script>" + SCRIPT + "</script></body></html>",
							"text/html", "utf-8", null);
				} catch (Exception e) {
					Toast.makeText(NewsDetailActivity.this, "服务器连接失败！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(NewsDetailActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void loadComments() {
		new FinalHttp().post(URL, HttpUtils.hotComment(News_Comment.APPKEY, newsId, "2.0"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// A new adapter is set each time, so a reload after a comment replaces the whole
				// list.
				commentList.setAdapter(new NewsComment_Adapter(NewsDetailActivity.this,
						NewsCommnet_JsonAnalysis.MewsCommnet_JsonAnalysis((String) t)));
			}
		});
	}

	private void like() {
		// The signature argument is newsId, uid and the app secret joined in that order; newsId
		// "12" and uid "0" give "120" followed by the secret.
		new FinalHttp().post(URL, HttpUtils.getNice("nice", newsId, uid, newsId + uid + News_Comment.APPSECRET, "2.0"),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						try {
							if ("0".equals(new JSONObject((String) t).getString("code"))) {
								// Only a "0" code marks the like: the pressed icon shows and the
								// button stops taking taps, so this screen sends it once.
								zan.setImageResource(R.drawable.zan_press);
								zan.setClickable(false);
							}
						} catch (Exception e) {
							Toast.makeText(NewsDetailActivity.this, "服务器连接失败！", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_xiangxi_back:
			finish();
			break;
		case R.id.news_xiangxi_bottom_comment:
			Intent intent = new Intent(this, News_Comment.class);
			intent.putExtra("newsId", newsId);
			intent.putExtra("title", title);
			// onActivityResult checks only the result code, not this request code.
			startActivityForResult(intent, 1);
			break;
		case R.id.news_xiangxi_bottom_zan:
			like();
			break;
		case R.id.news_xiangxi_bottom_share:
			sharePanel.setVisibility(sharePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.news_xiangxi_share_weixin:
			sharePanel.setVisibility(View.GONE);
			// Both shares hide the panel first and send the url, the launcher icon as thumbnail
			// and shareTitle.
			iwXin.shareToWinXi(url, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), shareTitle());
			break;
		case R.id.news_xiangxi_share_weixinquan:
			sharePanel.setVisibility(View.GONE);
			iwXin.shareToFriend(url, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), shareTitle());
			break;
		case R.id.news_xiangxi_bottom_font:
			// Steps to the next size and wraps. 100 becomes 125 and 125 becomes 150. The loop
			// stops before the last entry, so 150 matches nothing and the size returns to 100; any
			// other zoom also goes to 100.
			String font = FONTS[0];
			for (int i = 0; i < FONTS.length - 1; i++) {
				if (FONTS[i].equals(String.valueOf(webView.getSettings().getTextZoom()))) {
					font = FONTS[i + 1];
				}
			}
			webView.getSettings().setTextZoom(Integer.parseInt(font));
			// Saved so the next article opens at this size.
			preferences.setSharedPreferencesContent_font(font);
			break;
		default:
			break;
		}
	}

	/** The article's title, or a linked page's own title. */
	private String shareTitle() {
		// A non-empty title wins; with an empty title the page's title is used, unless it is null,
		// in which case the empty title is returned.
		return title.length() > 0 || webView.getTitle() == null ? title : webView.getTitle();
	}

	/** A comment was posted: the list is loaded again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// News_Comment sets RESULT_OK only once the server has stored the comment; leaving it by
		// back gives RESULT_CANCELED and no reload.
		if (resultCode == RESULT_OK) {
			loadComments();
		}
	}
}
