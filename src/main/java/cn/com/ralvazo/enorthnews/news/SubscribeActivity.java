/*
 * Keeps three channel lists, fixed, subscribed and unsubscribed, filled from one nav reply. Taps
 * move a channel between the subscribed and unsubscribed lists, and show redraws both grids from
 * the lists. The back button uploads the subscribed tag ids. Only when that reply parses into
 * channels is it cached and the fixed-then-subscribed list handed back; otherwise the screen stays
 * open.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.NewsChannelDb;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * The channel editor, opened from the news tab's label. My channels (the fixed ones, then the subscribed
 * ones) are shown above the other channels: a tap on a subscribed channel moves it to the others, a tap on
 * another channel subscribes it. Back uploads the subscription (HttpUtils.upSubChannel); the server answers
 * with the new channel list, which is cached in NewsChannelDb and handed back as result 102 with
 * "nav_model_mixed" (fixed channels, then subscribed ones).
 */
public class SubscribeActivity extends Activity implements View.OnClickListener {
	/**
	 * Channel requests go to this address, not to NewsDetailActivity.URL.
	 */
	private static final String URL = "http://api.news.example/pub3g/apiv2.do";
	private GridView subscribe_draggridview;
	private GridView subscribe_gridview;
	/**
	 * All three start empty and are replaced whole by the nav reply; a failed load leaves them
	 * empty.
	 */
	private List<NewsModel> fix = new ArrayList<NewsModel>();
	private List<NewsModel> sub = new ArrayList<NewsModel>();
	private List<NewsModel> nosub = new ArrayList<NewsModel>();
	private String uid;
	private String openUdid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribe);
		subscribe_draggridview = (GridView) findViewById(R.id.subscribe_draggridview);
		subscribe_gridview = (GridView) findViewById(R.id.subscribe_gridview);
		findViewById(R.id.subscribe_back).setOnClickListener(this);
		// The user file is read without an IsLanding check; with no user the uid is "0".
		User_Model user = (User_Model) Object_Operation.open(Constant.USERFILE + File.separator + "user.obj");
		uid = user != null ? user.getUid() : "0";
		openUdid = new MySharedPreferences(this).getSharedPreferencesContent_openudid();
		subscribe_draggridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions below fix.size() are fixed channels and ignore taps. With 3 fixed and
				// 2 subscribed channels, position 4 moves the second channel of sub to the end of
				// nosub.
				if (position >= fix.size()) {
					nosub.add(sub.remove(position - fix.size()));
					show();
				}
			}
		});
		subscribe_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The channel goes to the end of sub, so it shows last among my channels.
				sub.add(nosub.remove(position));
				show();
			}
		});
		new FinalHttp().post(URL, HttpUtils.nav("channel", "1", uid, openUdid, "2.0"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				fix = NewsAnalysis.getFixChannel(SubscribeActivity.this, back);
				sub = NewsAnalysis.getSubChannel(SubscribeActivity.this, back);
				nosub = NewsAnalysis.getNoSubChannel(SubscribeActivity.this, back);
				show();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(SubscribeActivity.this, "获取频道失败，请检查网络！", Toast.LENGTH_LONG).show();
			}
		});
	}

	private void show() {
		List<String> mine = new ArrayList<String>();
		for (NewsModel channel : fix) {
			mine.add(channel.getName());
		}
		for (NewsModel channel : sub) {
			mine.add(channel.getName());
		}
		List<String> others = new ArrayList<String>();
		for (NewsModel channel : nosub) {
			others.add(channel.getName());
		}
		// New adapters are set on each change; their positions follow the lists' order, which the
		// tap handlers above rely on.
		subscribe_draggridview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mine));
		subscribe_gridview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, others));
	}

	/** Back: uploads the subscription, or just closes when the channels never loaded. */
	@Override
	public void onClick(View v) {
		// Closes with no result, so the caller gets no 102.
		if (fix.isEmpty() && sub.isEmpty()) {
			finish();
			return;
		}
		// Only subscribed tag ids are sent; fixed channels are not.
		List<String> tagids = new ArrayList<String>();
		for (NewsModel channel : sub) {
			tagids.add(channel.getTagid());
		}
		new FinalHttp().post(URL, HttpUtils.upSubChannel("1", uid, openUdid, NewsAnalysis.changeToJson(tagids), "2.0", ""),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						String back = (String) t;
						// Fixed channels first, then subscribed ones.
						ArrayList<NewsModel> mixed = new ArrayList<NewsModel>(NewsAnalysis.getFixChannel(SubscribeActivity.this, back));
						mixed.addAll(NewsAnalysis.getSubChannel(SubscribeActivity.this, back));
						// An empty parse saves nothing and keeps the screen open.
						if (mixed.isEmpty()) {
							return;
						}
						FinalDb db = FinalDb.create(MyApplication.context, "enorthnews.db");
						// News_Fragment reads the first row, so the old list goes before the new one is saved.
						db.deleteByWhere(NewsChannelDb.class, "name like '%newschannel'");
						// The raw reply is stored, not the parsed list.
						db.save(new NewsChannelDb("newschannel", back));
						Intent data = new Intent();
						data.putExtra("nav_model_mixed", mixed);
						setResult(102, data);
						finish();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// The screen stays open, so back can try the upload again.
						Toast.makeText(SubscribeActivity.this, "保存失败，请检查网络！", Toast.LENGTH_LONG).show();
					}
				});
	}
}
