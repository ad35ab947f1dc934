/*
 * Shows two paged lists of events for the logged-in user, joined ones and favorited ones, switched
 * by the two title buttons, with pull-down to reload page 1 and pull-up to fetch the next page.
 * Each request posts module, action, uid, page, a pagesize of 10 and an MD5 key to
 * Constant.TJT_URL_XQ through FinalHttp. The parsed list comes back as a handler message whose
 * what code tells handleMessage which list to replace or extend: 0 is a first joined page, 1 more
 * joined, 2 a first favorited page and 3 more favorited. Both tabs share typeFlag and page, so
 * switching tabs resets paging to 1. Without a login the screen opens LandingActivity and closes.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velsania.android.library.CodeUtils;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 我的活动
 *
 */
public class MyActivity extends Activity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private MyInfo userInfo_Model;
	/**
	 * Set by getMyActivity's success callback and returned from that method.
	 */
	private List<Events_Model> myActive;
	/**
	 * Backing list of the joined tab: message 0 replaces it, message 1 appends to it, and its
	 * item-click listener indexes it.
	 */
	private List<Events_Model> join;
	/**
	 * Backing list of the favorited tab, handled by messages 2 and 3 like join; it stays null
	 * until the first non-empty favorited page arrives.
	 */
	private List<Events_Model> collect;
	private MyApplication myApplication;
	//参与
	private PullToRefreshView myactivity_myjoin_listview;
	private ListView join_listview;
	//收藏
	private PullToRefreshView myactivity_mycollect_listview;
	private ListView collect_listview;
	/**
	 * Adapter of whichever tab was bound last; messages 1 and 3 call notifyDataSetChanged on it
	 * after appending.
	 */
	private MyActivity_Adapter adapter;
	
	/**
	 * Last page requested, shared by both tabs: first-page loads set it to 1, each pull-up
	 * pre-increments it, and a failed pull-up puts it back.
	 */
	protected int page;
	protected String key;
	protected String uid;
	protected String utoken;
	/**
	 * 1 for the joined tab, 2 for the favorited tab; the pull gestures use it to pick which
	 * request to send.
	 */
	private int typeFlag = 1;
	
	private RelativeLayout myactivity_myjoin;
	private RelativeLayout myactivity_mycollect;
	
	private Handler handler;
	private ProgressBar myactivity_progress;
	private Button myactivity_title_leftbtn;
	private Button myactivity_title_rightbtn;
	private boolean isLanding;
	private ImageView myactivity_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myactivity);
		
		init();
	}
	
	private void init(){
		join = new ArrayList<Events_Model>();
		// Created on the thread running onCreate, the main thread, so list updates from the
		// network callbacks reach the views there through these messages.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				if (msg.what == 0) {
					// A first page replaces the joined list and gets a fresh adapter, so earlier
					// pages are dropped.
					join = (List<Events_Model>) msg.obj;
					adapter = new MyActivity_Adapter(join, MyActivity.this);
					myactivity_myjoin_listview.setAdapter(adapter);
					myactivity_myjoin_listview.onRefreshComplete();
				}
				
				if (msg.what == 1) {
					List<Events_Model> join_more = (List<Events_Model>) msg.obj;
					// A non-null empty page means there are no more rows, so end-loading is turned
					// off instead of appending. For example, after pages 1 and 2 bring 10 rows
					// each, an empty page 3 disables further pull-up.
					if (join_more != null && join_more.size() > 0) {
						for (int i = 0; i < join_more.size(); i++) {
							join.add(join_more.get(i));
						}
						adapter.notifyDataSetChanged();
						myactivity_myjoin_listview.setFooterViewVisibile(false);
					} else {
						myactivity_myjoin_listview.canLoading(false);
					}
				}
				
				if (msg.what == 2) {
					collect = (List<Events_Model>) msg.obj;
					adapter = new MyActivity_Adapter(collect, MyActivity.this);
					myactivity_mycollect_listview.setAdapter(adapter);
					myactivity_mycollect_listview.onRefreshComplete();
				}
				
				if (msg.what == 3) {
					List<Events_Model> collect_more = (List<Events_Model>) msg.obj;
					if (collect_more != null && collect_more.size() > 0) {
						// Rows are added only once a first favorited page has set collect.
						if (collect != null) {
							for (int i = 0; i < collect_more.size(); i++) {
								collect.add(collect_more.get(i));
							}
						}
						adapter.notifyDataSetChanged();
						myactivity_mycollect_listview.setFooterViewVisibile(false);
					}else {
						myactivity_mycollect_listview.canLoading(false);
					}
				}
			}
		};
		
		// When not logged in, open LandingActivity and return before any view lookup or request.
		isLanding = IsLanding.Landing(this);
		if (isLanding) {
			userInfo_Model = (MyInfo) Object_Operation.open(Constant.USERFILE +  File.separator + "user_info.obj");
			User_Model user_Model = (User_Model) Object_Operation.open(Constant.USERFILE +  File.separator + "user.obj");
			if(user_Model!=null){
				uid = user_Model.getUid();
				utoken = user_Model.getUtoken();
			}else{
				// Fallback when user.obj cannot be read; uid "0" still goes into the request key
				// and body.
				uid="0";
				utoken="";
			}
		}else {
		    Intent intent = new Intent(this, LandingActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		myactivity_back = (ImageView) findViewById(R.id.myactivity_back);
		myactivity_progress = (ProgressBar) findViewById(R.id.myactivity_progress);
		// The spinner shows until a first-page response arrives, when the success callbacks of
		// getMyActivity and getMyInterest hide it.
		myactivity_progress.setVisibility(View.VISIBLE);
		myactivity_title_leftbtn = (Button) findViewById(R.id.myactivity_title_leftbtn);
		myactivity_title_rightbtn = (Button) findViewById(R.id.myactivity_title_rightbtn);
		myactivity_myjoin = (RelativeLayout) findViewById(R.id.myactivity_myjoin);
		myactivity_mycollect = (RelativeLayout) findViewById(R.id.myactivity_mycollect);
		myactivity_myjoin_listview = (PullToRefreshView) findViewById(R.id.myactivity_myjoin_listview);
		myactivity_mycollect_listview = (PullToRefreshView) findViewById(R.id.myactivity_mycollect_listview);
			
		myactivity_back.setOnClickListener(this);
		myactivity_title_leftbtn.setOnClickListener(this);
		myactivity_title_rightbtn.setOnClickListener(this);
		
		// Both lists start with end-loading on and this activity as their refresh listener;
		// typeFlag decides which tab a gesture serves.
		join_listview = myactivity_myjoin_listview.getRefreshableView();
		myactivity_myjoin_listview.canLoading(true);
		myactivity_myjoin_listview.setOnRefreshListener2(this);
		
		collect_listview = myactivity_mycollect_listview.getRefreshableView();
		myactivity_mycollect_listview.canLoading(true);
		myactivity_mycollect_listview.setOnRefreshListener2(this);
		
		myactivity_myjoin_listview.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position runs one ahead of join, so position - 1 is the data index; values at or
                // past join.size() fall on a row after the data and open nothing. For example,
                // with 10 rows, position 3 opens join.get(2) and position 11 does nothing.
                if (position-1 != join.size()) {
                    if (position - 1 < join.size()) {
                        Intent intent = new Intent(MyActivity.this, MyDetailActivity.class);
                        // Both tabs send type "active" and the row's tid to MyDetailActivity.
                        intent.putExtra("type", "active");
                        intent.putExtra("tid", join.get(position - 1).getTid());
                        startActivity(intent);
                    }
                }
            }
        });

		myactivity_mycollect_listview.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same offset rule as the joined list, checked against collect.
                if (position - 1 != collect.size()) {
                    if (position - 1 < collect.size()) {
                        Intent intent = new Intent(MyActivity.this, MyDetailActivity.class);
                        intent.putExtra("type", "active");
                        intent.putExtra("tid", collect.get(position - 1).getTid());
                        startActivity(intent);
                    }
                }
            }
        });
		// The joined tab is shown first, so its page 1 loads on start.
		getMyActivity(MyActivity.this, uid, 1);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.myactivity_back) {
			finish();
		}else if (v.getId() == R.id.myactivity_title_leftbtn) {
			// Switch to the joined tab: show its container, hide the other one, restyle both
			// buttons and reload page 1.
			myactivity_progress.setVisibility(View.VISIBLE);
			typeFlag = 1;
			myactivity_myjoin.setVisibility(View.VISIBLE);
			myactivity_mycollect.setVisibility(View.GONE);
			myactivity_title_leftbtn.setTextColor(new Color().RED);
			myactivity_title_leftbtn.setBackgroundResource(R.drawable.my_checked);
			myactivity_title_rightbtn.setTextColor(new Color().WHITE);
			myactivity_title_rightbtn.setBackgroundResource(R.drawable.my_unchecked);
			getMyActivity(MyActivity.this, uid, 1);
		}else if (v.getId() == R.id.myactivity_title_rightbtn) {
			// Does the same as the left button, for the favorited tab.
			myactivity_progress.setVisibility(View.VISIBLE);
			typeFlag = 2;
			myactivity_myjoin.setVisibility(View.GONE);
			myactivity_mycollect.setVisibility(View.VISIBLE);
			myactivity_title_rightbtn.setTextColor(new Color().RED);
			myactivity_title_rightbtn.setBackgroundResource(R.drawable.my_checked);
			myactivity_title_leftbtn.setTextColor(new Color().WHITE);
			myactivity_title_leftbtn.setBackgroundResource(R.drawable.my_unchecked);
			getMyInterest(MyActivity.this, uid, 1);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reload page 1 of the visible tab; onRefreshComplete is called right away here and again
		// when the response arrives.
		if(typeFlag == 1){
			getMyActivity(MyActivity.this, uid, 1);
            myactivity_myjoin_listview.onRefreshComplete();
		}
		if(typeFlag == 2){
			getMyInterest(MyActivity.this, uid, 1);
            myactivity_mycollect_listview.onRefreshComplete();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(typeFlag == 1){
			// The pre-increment advances page before the request, so from page 1 this asks for
			// page 2.
			getMyActivityMore(MyActivity.this, uid, ++page);
		}
		if(typeFlag == 2){
			getMyInterestMore(MyActivity.this, uid, ++page);
		}
	}
	
	/**
	 * Fetches a first page of joined events (every call shown passes 1) and resets the shared page
	 * counter to it. The return value is myActive as it stands when the post is issued, because
	 * the callback fills it later; callers here ignore it.
	 */
	public List<Events_Model> getMyActivity(final Context context, final String uid, final int page){
		this.page = page;
		// Request key: MD5 of the module, the action, the literal appkey and uid joined together;
		// for uid 42 the input is Activityjoin_listappkey42.
		String key = CodeUtils.md5("Activity"+ "join_list" + "appkey" + uid);
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "join_list");
		params.put("uid", uid);
		params.put("page", page + "");
		params.put("pagesize", "10");
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String) t;
				myActive = new ArrayList<Events_Model>();
				myActive= Events_JsonAnalysis.getEvents_List(context, back);
				myactivity_progress.setVisibility(View.GONE);
				// Only a non-empty page is sent to the handler; an empty or unparsed response
				// leaves the list as it was and only ends the refresh.
				if(myActive!=null&&myActive.size()>0){
					
					Message msg = new Message();
					msg.what = 0;
					msg.obj = myActive;
					handler.sendMessage(msg);
					
					myactivity_myjoin_listview.onRefreshComplete();
				}else {
					myactivity_myjoin_listview.onRefreshComplete();
				}
			}

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                myactivity_myjoin_listview.onRefreshComplete();
            }
        });
		return myActive;
	}
	
	/**
	 * Next page of joined events. Unlike getMyActivity it leaves page alone on success and sends
	 * message 1 even for an empty list, so the handler can stop end-loading.
	 */
	public void getMyActivityMore(final Context context, final String uid, final int page){
		String key = CodeUtils.md5("Activity"+ "join_list" + "appkey" + uid);
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "join_list");
		params.put("uid", uid);
		params.put("page", page + "");
		params.put("pagesize", "10");
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				List<Events_Model> model_more = Events_JsonAnalysis.getEvents_List(context, back);
				// A null parse result sends nothing, so end-loading stays on.
				if(model_more!=null){
					Message msg = new Message();
					msg.what = 1;
					msg.obj = model_more;
					handler.sendMessage(msg);
				}
			}

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                MyActivity.this.page = page - 1; // not loaded: the next end asks for it again
            }
        });
	}
	
	/**
	 * First page of favorited events with action get_favorite; otherwise it works like
	 * getMyActivity but sends message 2 and returns nothing.
	 */
	public void getMyInterest(final Context context, final String uid, final int page){
		this.page = page;
		String key = CodeUtils.md5("Activity"+ "get_favorite" + "appkey" + uid);
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "get_favorite");
		params.put("uid", uid);
		params.put("page", page + "");
		params.put("pagesize", "10");
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				List<Events_Model> model_interest = Events_JsonAnalysis.getEvents_List(context, back);
				myactivity_progress.setVisibility(View.GONE);
				if(model_interest!=null&&model_interest.size()>0){
					Message msg = new Message();
					msg.what = 2;
					msg.obj = model_interest;
					handler.sendMessage(msg);
					
					myactivity_mycollect_listview.onRefreshComplete();
				}else {
					myactivity_mycollect_listview.onRefreshComplete();
				}
			}

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                myactivity_mycollect_listview.onRefreshComplete();
            }
        });
	}
	
	/**
	 * Next page of favorited events, sending message 3; a null parse sends nothing and a failure
	 * rolls page back.
	 */
	public void getMyInterestMore(final Context context, final String uid, final int page){
		String key = CodeUtils.md5("Activity"+ "get_favorite" + "appkey" + uid);
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "get_favorite");
		params.put("uid", uid);
		params.put("page", page + "");
		params.put("pagesize", "10");
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				List<Events_Model> model_interest_more = Events_JsonAnalysis.getEvents_List(context, back);
				if(model_interest_more!=null){
					Message msg = new Message();
					msg.what = 3;
					msg.obj = model_interest_more;
					handler.sendMessage(msg);
				}
			}

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                MyActivity.this.page = page - 1; // not loaded: the next end asks for it again
            }
        });
	}
}
