/*
 * Shows the news list for one channel, whose id and display name come from the launching intent.
 * On creation it checks connectivity. Offline, it rebuilds the list from a cached reply for that
 * channel. Online, it posts a list request, saves the raw reply as a cache row and swaps in a new
 * adapter. A pull from the top repeats the request, and tapping a row reads the item's prop value
 * to open a live, image, topic, vote, link or plain news screen for that item's id.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velsania.android.library.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class AreaDetailActivity extends Activity implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private TextView area_detail_name;
	private ImageView area_detail_back;
	private PullToRefreshView refreshView;
	private ListView area_detail_listview;
	/**
	 * Channel id from the "channelid" extra; it is sent with every list request and is the key
	 * used to store and find cache rows.
	 */
	private String chanelid;
	/**
	 * Sent as a request parameter; it is set to "0" in onCreate and this class never changes it.
	 */
	private String changeTime;
	/**
	 * Rows currently shown; the click handler indexes into it, so it is only replaced together
	 * with the adapter built from it.
	 */
	private ArrayList<NewsList_Model> newsList_model;
	private NewsList_Adapter newslist_adapter;
	private String name;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.area_detail);
		area_detail_name = (TextView)this.findViewById(R.id.area_detail_name);
		
		chanelid = getIntent().getStringExtra("channelid");
		name= getIntent().getStringExtra("name");
		area_detail_name.setText(name);
		changeTime = "0";
		area_detail_back = (ImageView)this.findViewById(R.id.area_detail_back);
		refreshView = (PullToRefreshView)this.findViewById(R.id.area_detail_listview);
		// Only pulling from the top is enabled, so onPullDownToRefresh is the refresh path and the
		// pull-up callback is left empty.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView.setFooterViewVisibile(false);

		// The plain ListView inside the pull-to-refresh wrapper; row clicks are registered on it
		// rather than on the wrapper.
		area_detail_listview = refreshView.getRefreshableView();	
		
		area_detail_listview.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int position, long id) {
						// Positions are offset by one because the pull-to-refresh list puts its
						// header row at position 0, so the first news item arrives as position 1.
						String prop = newsList_model.get(position-1).getProp();
						// Each known prop value picks a destination screen; any other value opens
						// the plain news detail screen.
						if(prop.equals("live") ){
							//直播
							Intent intent = new Intent(AreaDetailActivity.this,NewsLiveActivity.class);
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							intent.putExtra("newsTitle",newsList_model.get(position-1).getTitle());//传进title
							// The live screen gets the whole current list as well as the tapped
							// item's id and title.
							intent.putExtra("model",newsList_model);
							AreaDetailActivity.this.startActivityForResult(intent, 110);
						}else if(prop.equals("image")){
							//图酷
							Intent intent = new Intent(AreaDetailActivity.this,FigureCoolDetail.class);
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							AreaDetailActivity.this.startActivityForResult(intent, 110);
						}else if(prop.equals("topic")){
							//专题
							Intent intent = new Intent(AreaDetailActivity.this,NewsDetailTopicActivity.class);
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							AreaDetailActivity.this.startActivityForResult(intent, 110);
						}else if("vote".equals(prop)){
							//新闻投票
							Intent intent = new Intent(AreaDetailActivity.this,NewsVoteActivity.class);
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							AreaDetailActivity.this.startActivity(intent);
							
						}else if("link".equals(prop)){
							//外链
							Intent intent = new Intent(AreaDetailActivity.this,NewsDetailActivity.class);
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							intent.putExtra("link_url",newsList_model.get(position-1).getLink_url());
							AreaDetailActivity.this.startActivity(intent);
						}else{
							//普通新闻
							Intent intent = new Intent(AreaDetailActivity.this,NewsDetailActivity.class);
							// Constant.NEWSCOME is set to "1" only on this branch, before the
							// plain news screen starts.
							Constant.NEWSCOME = "1";
							intent.putExtra("newsId",newsList_model.get(position-1).getNewsid());
							AreaDetailActivity.this.startActivityForResult(intent, 110);
						}
						
					}
				}
				);
		refreshView.canLoading(true);
		// Empty until the first load; isNetOrNot may replace it with cached rows, or getNews with
		// fetched ones.
		newsList_model = new ArrayList<NewsList_Model>();

		area_detail_back.setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							AreaDetailActivity.this.finish();						
					}
				}
				);
		refreshView.setOnRefreshListener2(this);
		
		// Starts the first load only after the views and listeners above are in place.
		isNetOrNot();
	}
	
	/**
	 * Without a connection, it shows cached rows or, when getCacheNewsList yields null or nothing,
	 * only a toast with no adapter set; with a connection, it leaves the work to getNews.
	 */
	public void isNetOrNot(){
		if (!AndroidUtils.checkInternet(AreaDetailActivity.this)) {
			// The field becomes null here when no cached reply matches this channel.
			newsList_model =(ArrayList<NewsList_Model>) getCacheNewsList();
			if (newsList_model != null && newsList_model.size() > 0) {
				newslist_adapter = new NewsList_Adapter(
						AreaDetailActivity.this, newsList_model);
				refreshView.setAdapter(newslist_adapter);
			} else {
				Toast.makeText(AreaDetailActivity.this, "请检查网络连接！",
						Toast.LENGTH_LONG).show();
			}
		} else {
			getNews();
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Repeats the same request, since the channel id and changeTime are unchanged.
		getNews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
	
	/** 
	 * 获取新闻列表数据
	 */
	public void getNews() {
		// Builds the request from the channel id, changeTime and version "2.0"; the callback below
		// does both the cache write and the display.
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = HttpUtils.getNewsList(chanelid, changeTime, "2.0");
		System.out.println("newslist==" + chanelid + "===" + params);
		finalHttp.post("http://api.newsapp.example/pub3g/apiv2.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String back = (String) t;
						System.out.println("newslist=====" + chanelid+"===" + back);
						
						// Each successful reply is saved as a new row, so one channel can collect
						// several cached replies for getCacheNewsList to choose from.
						AreaDetailListDB newsListDB = new AreaDetailListDB(chanelid,back);
						FinalDb finalDb = FinalDb.create(AreaDetailActivity.this, "enorthnews.db");
						finalDb.save(newsListDB);
						
						ArrayList<NewsList_Model> fresh = NewsList_JsonAnalysis.NewsList_JsonAnalysis(back);
						// On an empty or unparseable reply, the old adapter and the list its rows
						// are clicked in stay in place and only the refresh spinner is stopped.
						if (fresh != null && fresh.size() > 0) {
							newsList_model = fresh;
							newslist_adapter = new NewsList_Adapter(
									AreaDetailActivity.this, newsList_model);
							
							refreshView.setAdapter(newslist_adapter);
							// The current channel is recorded only after a non-empty list has been
							// shown.
							Constant.curChannelId = chanelid;
							
						} 
						// Stops the spinner whether or not the list was replaced.
						refreshView.onRefreshComplete();
						
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The spinner is stopped before the error toast, so the list can be pulled
						// again.
						refreshView.onRefreshComplete();
						Toast.makeText(AreaDetailActivity.this,
								"获取数据失败，请检查网络！", Toast.LENGTH_LONG).show();
					}
				});
	}
	
	/**
	 * 如果没有的网络，尝试着从本地缓存中获取数据源；
	 * 
	 * @return List
	 */
	public List<NewsList_Model> getCacheNewsList() {
		// Stays null when the table is empty or no row matches chanelid; otherwise it becomes the
		// parsed reply of the matching row.
		List<NewsList_Model> newArray = null;
		FinalDb finalDb = FinalDb
				.create(this, "enorthnews.db");
		List<AreaDetailListDB> list = new ArrayList<AreaDetailListDB>();
		list = finalDb.findAll(AreaDetailListDB.class);
		if (list != null && list.size() > 0) {
			// Scanning backwards returns the match nearest the end of findAll's result: for rows
			// for channels A, B, A at indexes 0 to 2 and chanelid A, the reply at index 2 is
			// parsed.
			for (int i = list.size() - 1; i >= 0; i--) {
				String tagid = list.get(i).getChannelId();
				// compareTo returns 0 exactly when the two strings are equal.
				if (tagid.compareTo(chanelid) == 0) {
					String back = list.get(i).getNewslist();
					newArray = NewsList_JsonAnalysis
							.NewsList_JsonAnalysis(back);
					return newArray;
				}
			}
			return newArray;
		}
		return newArray;

	}

	
}
