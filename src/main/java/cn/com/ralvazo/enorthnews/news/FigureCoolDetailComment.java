/*
 * Lists a gallery's comments. On start, and again after each posted comment, it fetches the
 * comments from HttpUtils.hotComment for the newsId extra and sets a new adapter built from the
 * parsed reply. Writing opens News_Comment for a result with request code 1. Only RESULT_OK
 * triggers a reload, so a cancelled write leaves the list as it was.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * The comments of a gallery (FigureCoolDetail starts it with extra "newsId"), listed as an article's are;
 * "写评论" opens News_Comment, and a posted comment reloads the list.
 */
public class FigureCoolDetailComment extends Activity implements OnClickListener {
	private ListView listView;
	private String newsId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.figuredetail_comment);
		listView = (ListView) findViewById(R.id.figuredetail_comment_listview);
		findViewById(R.id.figuredetail_comment_back).setOnClickListener(this);
		findViewById(R.id.figuredetail_writecomment).setOnClickListener(this);
		newsId = getIntent().getStringExtra("newsId");
		loadComments();
	}

	private void loadComments() {
		// Uses NewsDetailActivity's address and News_Comment's app key, so a gallery's comments
		// come from the same place as an article's.
		new FinalHttp().post(NewsDetailActivity.URL, HttpUtils.hotComment(News_Comment.APPKEY, newsId, "2.0"),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						// Each load builds a new adapter instead of updating the old one, so the
						// reload after posting shows the server's current list.
						listView.setAdapter(new NewsComment_Adapter(FigureCoolDetailComment.this,
								NewsCommnet_JsonAnalysis.MewsCommnet_JsonAnalysis((String) t)));
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.figuredetail_comment_back:
			finish();
			break;
		case R.id.figuredetail_writecomment:
			Intent intent = new Intent(this, News_Comment.class);
			intent.putExtra("newsId", newsId);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			loadComments();
		}
	}
}
