/*
 * Screen that shows a list of news entries passed in through its starting Intent and lets the user
 * open comments or go back. onCreate inflates the layout, then init binds the views, sets the
 * title from the "newsTitle" extra and fills the list from the "model" extra, so that extra must
 * hold a serializable List of NewsList_Model. The lifecycle callbacks report resume and pause to
 * two analytics agents.
 */
package cn.com.ralvazo.enorthnews.news;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 直播类
 */
public class NewsLiveActivity extends Activity implements View.OnClickListener {

	private ImageView news_zhibo_back;
	private TextView news_zhibo_title;
	private ListView news_zhibo_listview;
	private RelativeLayout news_xiangxi_bottom_comment;
	private ImageView news_xiangxi_bottom_zan, news_xiangxi_bottom_share,
			news_xiangxi_bottom_font;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_zhibo);

		init();
	}

	private void init() {

		news_zhibo_back = (ImageView) findViewById(R.id.news_zhibo_back);
		news_zhibo_title = (TextView) findViewById(R.id.news_zhibo_title);
		news_zhibo_listview = (ListView) findViewById(R.id.news_zhibo_listview);
		news_xiangxi_bottom_comment = (RelativeLayout) findViewById(R.id.news_xiangxi_bottom_comment);
		news_xiangxi_bottom_zan = (ImageView) findViewById(R.id.news_xiangxi_bottom_zan);
		news_xiangxi_bottom_share = (ImageView) findViewById(R.id.news_xiangxi_bottom_share);
		news_xiangxi_bottom_font = (ImageView) findViewById(R.id.news_xiangxi_bottom_font);
		news_zhibo_title.setText(getIntent().getStringExtra("newsTitle"));
		news_zhibo_listview.setAdapter(new NewsList_Adapter(this,
				(List<NewsList_Model>) getIntent().getSerializableExtra("model")));

		// All five views share this Activity as listener, and onClick tells them apart by view id.
		news_zhibo_back.setOnClickListener(this);
		news_xiangxi_bottom_comment.setOnClickListener(this);
		news_xiangxi_bottom_zan.setOnClickListener(this);
		news_xiangxi_bottom_share.setOnClickListener(this);
		news_xiangxi_bottom_font.setOnClickListener(this);

	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View arg0) {
		Intent in = null;
		switch (arg0.getId()) {

		// Forwards the "newsId" and "newsTitle" extras this screen was started with, the latter
		// under the key "title".
		case R.id.news_xiangxi_bottom_comment:
			in = new Intent(this, News_Comment.class);
			in.putExtra("newsId", getIntent().getStringExtra("newsId"));
			in.putExtra("title", getIntent().getStringExtra("newsTitle"));
			startActivity(in);
			break;
		case R.id.news_zhibo_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 友盟分析
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Each agent's onResume here is paired with its onPause call in onPause, so the two
		// methods must stay in step.
		MobclickAgent.onResume(this);
		com.velsania.android.analysis.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		com.velsania.android.analysis.MobclickAgent.onPause(this);
	}

}
