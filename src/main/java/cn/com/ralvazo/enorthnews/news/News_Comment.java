/*
 * Checks the typed comment, posts it with the signed-in user's utoken and the device's openudid,
 * and closes with RESULT_OK once the news API answers code "0". NewsDetailActivity reloads its
 * comment list on that result. Any other answer or a failed request keeps the screen and its text
 * open.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.IsLanding;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 发表评论: writes a comment on the article of extra "newsId" (titled extra "title"); once the news API has
 * stored it the screen closes with RESULT_OK. Without a signed-in user the comment goes without a utoken.
 */
public class News_Comment extends Activity implements OnClickListener {
	/** The app's key and secret on the news API. */
	static final String APPKEY = "enorthnews";
	/**
	 * NewsDetailActivity also uses APPSECRET to build the like request's signature; here it is
	 * passed to replyComment.
	 */
	static final String APPSECRET = "portalbbsappapi";

	private EditText editText;
	private String newsId;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_comment);
		newsId = getIntent().getStringExtra("newsId");
		// Shown as the heading and sent along with the comment.
		title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.news_comment_title)).setText(title);
		editText = (EditText) findViewById(R.id.news_comment_ed);
		findViewById(R.id.news_comment_back).setOnClickListener(this);
		findViewById(R.id.news_comment_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_comment_back:
			finish();
			break;
		case R.id.news_comment_submit:
			send();
			break;
		default:
			break;
		}
	}

	private void send() {
		// Trimmed first, so a comment of only spaces is refused.
		String message = editText.getText().toString().trim();
		if (message.length() == 0) {
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		User_Model user = IsLanding.Landing(this) ? (User_Model) Object_Operation.open(Constant.USERFILE
				+ File.separator + "user.obj") : null;
		// No signed-in user, or no user file, gives an empty utoken.
		String utoken = user == null ? "" : user.getUtoken();
		String openudid = new MySharedPreferences(this).getSharedPreferencesContent_openudid();
		new FinalHttp().post(NewsDetailActivity.URL,
				HttpUtils.replyComment(APPKEY, newsId, title, utoken, openudid, message, "2.0", APPSECRET),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						try {
							JSONObject back = new JSONObject((String) t);
							if ("0".equals(back.getString("code"))) {
								Toast.makeText(News_Comment.this, "评论成功", Toast.LENGTH_SHORT).show();
								// The result is set before finish so the caller receives
								// RESULT_OK.
								setResult(RESULT_OK);
								finish();
							} else {
								// A rejected comment shows the server's text and the screen stays,
								// so the same text can be sent again.
								Toast.makeText(News_Comment.this, back.optString("result"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Reached when the reply is not JSON or has no code.
							Toast.makeText(News_Comment.this, "服务器连接失败！", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						Toast.makeText(News_Comment.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
