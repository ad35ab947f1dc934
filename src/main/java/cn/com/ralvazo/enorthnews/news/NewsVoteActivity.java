/*
 * Loads the vote's choices once, renders them as an HTML page and turns taps on their links into
 * vote requests. The choice list fetched in onCreate is shared by vote, which looks up the tapped
 * choice's voteId, and by show, which redraws the whole page. The first render passes an empty
 * JSONObject, so no counts appear until a vote reply supplies them.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 新闻投票: the vote of the news item of extra "newsId" (a vote news item names its vote by its own id), one
 * block per choice in a WebView. A tap on a choice's "vote:" link casts a vote for it; the news API answers
 * with each choice's count, which is then shown beside the choice.
 */
public class NewsVoteActivity extends Activity {
	/**
	 * Choice links are this prefix followed by the choice id.
	 */
	private static final String VOTE = "vote:";

	private WebView webView;
	private List<Vote_Model> choices = new ArrayList<Vote_Model>();
	private String newsId;
	private String uid = "0";
	/**
	 * Without a signed-in user, uid "0" and an empty token are sent.
	 */
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news_vote);
		webView = (WebView) findViewById(R.id.newsvote_webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for every URL means no link navigates; a "vote:7" link calls
				// vote("7").
				if (url.startsWith(VOTE)) {
					vote(url.substring(VOTE.length()));
				}
				return true;
			}
		});
		findViewById(R.id.newsvote_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		User_Model user = IsLanding.Landing(this) ? (User_Model) Object_Operation.open(Constant.USERFILE
				+ File.separator + "user.obj") : null;
		if (user != null) {
			uid = user.getUid();
			token = user.getUtoken();
		}
		newsId = getIntent().getStringExtra("newsId");
		new FinalHttp().post(NewsDetailActivity.URL, HttpUtils.getVotelist(newsId, uid, "2.0"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// Replaces the list, then draws it without counts.
				choices = Vote_JsonAnalysis.vote_JsonAnalysis((String) t);
				show(new JSONObject());
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(NewsVoteActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Casts a vote for the choice of that id; the reply's result maps each choice id to its count. */
	private void vote(String itemId) {
		// An id that matches no choice sends nothing; each matching choice sends its own request
		// with its voteId.
		for (Vote_Model choice : choices) {
			if (choice.getId().equals(itemId)) {
				new FinalHttp().post(NewsDetailActivity.URL,
						HttpUtils.getVote(newsId, uid, choice.getVoteId(), itemId, token, "2.0"), new AjaxCallBack<Object>() {
							@Override
							public void onSuccess(Object t) {
								try {
									JSONObject back = new JSONObject((String) t);
									if ("0".equals(back.getString("code"))) {
										// A result of {"7":"12"} redraws the page with "12票"
										// beside choice 7.
										show(back.getJSONObject("result"));
										Toast.makeText(NewsVoteActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
									} else {
										// Any other code shows the server's result text and leaves
										// the page as it is.
										Toast.makeText(NewsVoteActivity.this, back.optString("result"), Toast.LENGTH_SHORT).show();
									}
								} catch (Exception e) {
									Toast.makeText(NewsVoteActivity.this, "服务器连接失败！", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								Toast.makeText(NewsVoteActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
							}
						});
			}
		}
	}

	/** The choices, each with its count when counts holds one. */
	private void show(JSONObject counts) {
		StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body>");
		for (Vote_Model choice : choices) {
			// Every server value is HTML-escaped, including the id inside the vote link.
			page.append("<div><img src=\"").append(TextUtils.htmlEncode(choice.getImage())).append("\"/><h4>")
					.append(TextUtils.htmlEncode(choice.getTitle())).append("</h4><p>")
					.append(TextUtils.htmlEncode(choice.getAbs())).append("</p><a href=\"").append(VOTE)
					.append(TextUtils.htmlEncode(choice.getId())).append("\">投票</a>");
			// Choices missing from counts are drawn without one.
			if (counts.has(choice.getId())) {
				page.append(" <span>").append(counts.optString(choice.getId())).append("票</span>");
			}
			page.append("</div>");
		}
		// No base URL is given, and the page is rebuilt from scratch on each call.
		webView.loadDataWithBaseURL(null, page.append("</body></html>").toString(), "text/html", "utf-8", null);
	}
}
