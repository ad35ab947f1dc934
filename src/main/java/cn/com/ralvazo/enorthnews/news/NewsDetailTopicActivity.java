/*
 * Shows one news topic. onCreate starts a looping loading animation, reads the newsId extra and
 * posts a newstopic request through FinalHttp. The success callback parses the reply into
 * topic_model, whose first element is the TopicTop carrying the banner, and signals the handler.
 * The handler stops the animation, shows the banner in a header ImageView, drops that first
 * element and lists the rest through TopicMyListview_Adapter. Tapping a TopicNews row opens
 * NewsVoteActivity for prop "vote" and NewsDetailActivity otherwise, and tapping the banner opens
 * NewsDetailActivity for the topic's newsid.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class NewsDetailTopicActivity extends Activity {
	private ImageView newsdetailtopic_back;
	private ListView news_detailtopic_listview;
	/**
	 * Replaced by the parsed reply in onSuccess; once the handler has run it holds only the rows
	 * below the banner, so list positions map to index position-1.
	 */
	private List<Object> topic_model;//liebiao
	private List<Object> topic_bannermodel;
	private TopicMyListview_Adapter mylistview_Adapter;
	private String newsid;
	private FinalBitmap finalBitmap;
	private ImageView banner_iv;
	private AnimationDrawable animDrawable;
	private RelativeLayout news_detailtopic_rela;
	private ImageView news_detailtopic_loading;
	private int screenW;
	private TopicTop topicTop;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetailtopic);
		init();
	}

	private void init() {
		// Created during onCreate, so it is bound to the main thread's looper and handleMessage
		// can touch the views there.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0){
					animDrawable.stop();
					news_detailtopic_rela.setVisibility(View.GONE);
					// Casts the first parsed element to TopicTop, so the parser must put the topic
					// header first. It is kept in the field for the banner click, then removed so
					// the adapter receives only the rows.
					topicTop = (TopicTop) topic_model.get(0);
					String banner = topicTop.getBanner();
					finalBitmap.display(banner_iv, banner);
					topic_model.remove(0);
					mylistview_Adapter = new TopicMyListview_Adapter(NewsDetailTopicActivity.this, topic_model);//适配器mylistview_adapter
					news_detailtopic_listview.setAdapter(mylistview_Adapter);
				}
			}
		};
		news_detailtopic_rela = (RelativeLayout) findViewById(R.id.news_detailtopic_rela);
		news_detailtopic_loading = (ImageView) findViewById(R.id.news_detailtopic_loading);
		news_detailtopic_rela.setVisibility(View.VISIBLE);
		// The overlay and its frame animation start before the request and are hidden only by
		// message 0.
		news_detailtopic_loading.setBackgroundResource(R.anim.animation);
		animDrawable = (AnimationDrawable) news_detailtopic_loading.getBackground();
		animDrawable.setOneShot(false);// 设置循环播放
		animDrawable.start();
		
		screenW = new MySharedPreferences(NewsDetailTopicActivity.this).getSharedPreferencesContent_screenW();
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Requires the launching intent to carry extras with a newsId string; without extras,
		// getExtras returns null and this line throws.
		newsid = extras.getString("newsId");
		topic_model = new ArrayList<Object>();
		topic_bannermodel = new ArrayList<Object>();
		finalBitmap = FinalBitmap.create(NewsDetailTopicActivity.this);
		newsdetailtopic_back = (ImageView) findViewById(R.id.newsdetailtopic_back);
		news_detailtopic_listview = (ListView) findViewById(R.id.news_detailtopic_listview);

		banner_iv = new ImageView(this);
		// The banner spans the full screen width and is half as tall, e.g. a screenW of 720 gives
		// 720 by 360; FIT_XY stretches the image to fill that box.
		AbsListView.LayoutParams banner_params = new AbsListView.LayoutParams(screenW, screenW / 2);
		banner_iv.setLayoutParams(banner_params);
		banner_iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// Added as a header, so it takes list position 0 and pushes the first topic row to
		// position 1.
		news_detailtopic_listview.addHeaderView(banner_iv);

		getTopicNews(newsid);

		newsdetailtopic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		news_detailtopic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
				// Position 0 is the banner header, so row p reads topic_model.get(p-1); tapping
				// the first row under the banner, for example, reads index 0.
				Object object = topic_model.get(position-1);
				if (object instanceof TopicNews) {
					TopicNews topicNews= (TopicNews) object;
					if (topicNews != null) {
						String prop = topicNews.getProp();
						// The literal-first equals sends a null prop to the NewsDetailActivity
						// branch.
						if (("vote").equals(prop)) {
							Intent intent = new Intent(NewsDetailTopicActivity.this,NewsVoteActivity.class);
							intent.putExtra("newsId", topicNews.getNewsid());
							startActivity(intent);
						} else {
							Intent intent = new Intent(NewsDetailTopicActivity.this,NewsDetailActivity.class);
							intent.putExtra("newsId", topicNews.getNewsid());
							startActivity(intent);
						}
					}
				}
				
			}
		});
		
		banner_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// topicTop is assigned only in the handler; a null newsid makes the tap do
				// nothing.
				String newsId = topicTop.getNewsid();
				if (newsId != null) {
					Intent intent = new Intent(NewsDetailTopicActivity.this,NewsDetailActivity.class);
					intent.putExtra("newsId", newsId);
					startActivity(intent);
				}
			}
		});
	}

	private void getTopicNews(String newsid) {
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = HttpUtils.getTopicNews("newstopic", newsid, "2.0");
		System.out.println("aaa=="+params);
		finalHttp.post("http://api.newsportal.example/pub3g/apiv2.do", params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String) t;
				topic_model = NewsList_JsonAnalysis.getJsonPareseNewsTopic(back);
				// The handler is only signalled when parsing gives the topic (an error reply gives an
				// empty list); otherwise the loading animation keeps running.
				if (topic_model != null && !topic_model.isEmpty()) {
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failure is only printed, so the loading overlay stays visible and no rows
				// appear.
				super.onFailure(t, errorNo, strMsg);
				System.out.println("newstopic==="+t+"=="+errorNo);
			}
		});
	}

	@Override
	protected void onResume() {
		// Each lifecycle call is forwarded to both analytics agents, and paired with the matching
		// onPause call below.
		super.onResume();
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
