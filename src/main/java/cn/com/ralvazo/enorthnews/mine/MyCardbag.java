/*
 * Shows the signed-in user's coupons in two tabs, each backed by its own pull-to-refresh list, and
 * opens a coupon's detail screen when a row is tapped. On create it checks that a user is signed
 * in and reads the uid from the saved user object; otherwise it opens the login screen and
 * finishes. Refreshing and switching tabs post the same list request with the current type and
 * page 1, parse the reply with MyCardbag_JsonAnalysis, and bind a new MyCardbag_Adapter. Pulling
 * up requests the next page and appends it. The fields type, page and adapter are shared by both
 * tabs.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.ralvazo.enorthnews.R;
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

public class MyCardbag extends Activity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private Button myintegral_title_leftbtn, myintegral_title_rightbtn;
	private ListView mycardbag_noused_listview, mycardbag_used_listview;
	private RelativeLayout mycardbag_used, mycardbag_noused;
	/**
	 * Rows behind each tab. A refresh replaces the list and a later page is appended to it. The
	 * click listeners index into these fields, so they must always point at the list the adapter
	 * shows.
	 */
	private List<MyCardbag_Model> use_Not, use_Already;
	/**
	 * Holds one extra page only until its entries are copied into use_Not or use_Already.
	 */
	private List<MyCardbag_Model> use_Not_more, use_Already_more;
	private ImageView mycardbag_back;
	private FinalHttp finalHttp;
	/**
	 * One field for both tabs. It holds the adapter from the most recent refresh, and load-more
	 * calls notifyDataSetChanged on it.
	 */
	private MyCardbag_Adapter adapter;
	private String uid;
	private boolean isLanding;
	private User_Model user_Model;

	private PullToRefreshView refreshView1, refreshView2;
	// type 1 未使用 2 使用
	private int type = 1, page = 1;
	private ProgressBar mycardbag_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycardbag);
		mycardbag_progress = (ProgressBar) findViewById(R.id.mycardbag_progress);
		// The spinner stays up until a refresh reply or failure hides it.
		mycardbag_progress.setVisibility(View.VISIBLE);
		mycardbag_back = (ImageView) findViewById(R.id.mycardbag_back);
		myintegral_title_leftbtn = (Button) findViewById(R.id.myintegral_title_leftbtn);
		myintegral_title_rightbtn = (Button) findViewById(R.id.myintegral_title_rightbtn);
		refreshView1 = (PullToRefreshView) findViewById(R.id.mycardbag_noused_listview);
		refreshView2 = (PullToRefreshView) findViewById(R.id.mycardbag_used_listview);
		// Turns on bottom loading. A later page that comes back empty turns it off for that view.
		refreshView1.canLoading(true);
		refreshView2.canLoading(true);
		mycardbag_noused_listview = refreshView1.getRefreshableView();
		mycardbag_used_listview = refreshView2.getRefreshableView();
		mycardbag_noused = (RelativeLayout) findViewById(R.id.mycardbag_noused);
		mycardbag_used = (RelativeLayout) findViewById(R.id.mycardbag_used);
		mycardbag_back.setOnClickListener(this);
		myintegral_title_leftbtn.setOnClickListener(this);
		myintegral_title_rightbtn.setOnClickListener(this);
		finalHttp = new FinalHttp();
		use_Not = new ArrayList<MyCardbag_Model>();
		use_Already = new ArrayList<MyCardbag_Model>();
		isLanding = IsLanding.Landing(MyCardbag.this);
		if (isLanding) {
			user_Model = (User_Model) Object_Operation.open(Constant.USERFILE
					+ File.separator + "user" + ".obj");// 从文件中读取用户信息
			// The uid goes into every request and into the hashed key.
			uid = user_Model.getUid();
		} else {
			Intent intent = new Intent(MyCardbag.this, LandingActivity.class);
			startActivity(intent);
			finish();
			// Returning stops the listeners and the first request from being set up once the
			// activity is finishing.
			return;
		}

		mycardbag_noused_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// List positions are shifted by one against the data. For example, tapping
						// position 3 opens the coupon at use_Not index 2, and positions past the
						// data are ignored.
						if (arg2 - 1 < use_Not.size()) {
							Intent intent = new Intent(MyCardbag.this,
									MyDetailActivity.class);
							intent.putExtra("type", "cardbag");

							intent.putExtra("tid", use_Not.get(arg2 - 1).getTid());
							startActivity(intent);
						}
					}
				});
		mycardbag_used_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A tap one past the last coupon, such as position 6 with 5 coupons, matches this
				// empty branch and does nothing.
				if (arg2 - 1 == use_Already.size()) {

				} else if (arg2 - 1 < use_Already.size()) {
					Intent intent = new Intent(MyCardbag.this,
							MyDetailActivity.class);
					intent.putExtra("type", "cardbag");
					intent.putExtra("tid", use_Already.get(arg2 - 1).getTid());
					startActivity(intent);
				}
			}
		});
		// The first load uses the default type 1.
		downLoadCoupon();
		refreshView1.setOnRefreshListener2(this);
		refreshView2.setOnRefreshListener2(this);

	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		downLoadCoupon();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		downLoadMore();
	}

	private void downLoadMore() {
		// The page is raised before sending, and onFailure lowers it again. After a refresh sets
		// page to 1, the first pull-up asks for page 2, and a failed one leaves page at 1.
		page++;
		String key = "";
		try {
			// The key is an MD5 of a fixed prefix plus the uid, built the same way in both
			// requests. If hashing throws, key keeps its initial value.
			key = CodeUtils.md5("Discountget_mylistappkey" + uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxParams params = new AjaxParams();
		params.put("m", "Discount");
		params.put("a", "get_mylist");
		params.put("uid", uid);
		params.put("type", type + "");
		params.put("page", page + "");
		params.put("pagesize", "20");
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String back = (String) t;
						if (back != null) {
							// This branches on type as it is when the reply arrives, not when the
							// request was sent.
							if (type == 1) {
								use_Not_more = MyCardbag_JsonAnalysis
										.MyCardbag_JsonAnalysis(back);
								// An empty or unparseable page stops further bottom loading for
								// that list until the view is set up again.
								if (use_Not_more != null
										&& use_Not_more.size() > 0) {
									for (int i = 0; i < use_Not_more.size(); i++) {
										use_Not.add(use_Not_more.get(i));
									}
									// Appending to the list the current adapter wraps, then
									// notifying it, shows the new rows without rebinding.
									adapter.notifyDataSetChanged();
									refreshView1.setFooterViewVisibile(false);
								} else {
									refreshView1.canLoading(false);
								}
							} else if (type == 2) {
								use_Already_more = MyCardbag_JsonAnalysis
										.MyCardbag_JsonAnalysis(back);
								if (use_Already_more != null
										&& use_Already_more.size() > 0) {
									for (int i = 0; i < use_Already_more.size(); i++) {
										use_Already.add(use_Already_more.get(i));
									}
									adapter.notifyDataSetChanged();
									refreshView2.setFooterViewVisibile(false);
								} else {
									refreshView2.canLoading(false);
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						page--; // not loaded: the next end asks for it again
					}
				});
	}

	/**
	 * 下载数据
	 */
	private void downLoadCoupon() {
		// The page is reset so the next pull-up continues from page 2.
		page = 1;
		String key = "";
		try {
			key = CodeUtils.md5("Discountget_mylistappkey" + uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxParams params = new AjaxParams();
		params.put("m", "Discount");
		params.put("a", "get_mylist");
		params.put("uid", uid);
		params.put("type", type + "");
		params.put("page", page + "");
		params.put("pagesize", "20");
		params.put("key", key);
		// The tab type is captured when the request is sent, so a reply that arrives after the
		// user switched tabs can be detected.
		final int requestType = type;
		finalHttp.post(Constant.TJT_URL_XQ, params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String back = (String) t;
						if (requestType != type) {
							return; // the other tab was chosen meanwhile; its own request fills it
						}
						if (back != null) {

							// The spinner is hidden only for a non-null reply.
							mycardbag_progress.setVisibility(View.GONE);

							if (type == 1) {
								// The list is replaced rather than cleared, so the item click
								// listener, which reads the field, sees the new rows.
								use_Not = MyCardbag_JsonAnalysis
										.MyCardbag_JsonAnalysis(back);
								adapter = new MyCardbag_Adapter(
										MyCardbag.this, type, use_Not);
								refreshView1.setAdapter(adapter);
								// Ends the pull-down animation for this tab.
								refreshView1.onRefreshComplete();
							} else if (type == 2) {
								use_Already = MyCardbag_JsonAnalysis
										.MyCardbag_JsonAnalysis(back);
								adapter = new MyCardbag_Adapter(
										MyCardbag.this, type, use_Already);
								refreshView2.setAdapter(adapter);
								refreshView2.onRefreshComplete();
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure the refresh animation is stopped on the view that sent the
						// request, not on the tab shown now.
						mycardbag_progress.setVisibility(View.GONE);
						(requestType == 1 ? refreshView1 : refreshView2).onRefreshComplete();
					}
				});
	}

	public void onClick(View v) {
		if (v.getId() == R.id.mycardbag_back) {
			finish();
		} else if (v.getId() == R.id.myintegral_title_leftbtn) {
			mycardbag_progress.setVisibility(View.VISIBLE);
			// type is set before downLoadCoupon so the request carries it, and so any reply still
			// pending for the other tab is dropped by its requestType check.
			type = 1;
			// RED and WHITE are static Color constants, so the new instance only qualifies them.
			myintegral_title_leftbtn.setTextColor(new Color().RED);
			myintegral_title_leftbtn.setBackgroundResource(R.drawable.my_checked);
			myintegral_title_rightbtn.setTextColor(new Color().WHITE);
			myintegral_title_rightbtn
					.setBackgroundResource(R.drawable.my_unchecked);
			// Only one tab's container is visible at a time.
			mycardbag_used.setVisibility(View.GONE);
			mycardbag_noused.setVisibility(View.VISIBLE);
			downLoadCoupon();
		} else if (v.getId() == R.id.myintegral_title_rightbtn) {
			mycardbag_progress.setVisibility(View.VISIBLE);
			type = 2;
			myintegral_title_rightbtn.setTextColor(new Color().RED);
			myintegral_title_rightbtn
					.setBackgroundResource(R.drawable.my_checked);
			myintegral_title_leftbtn
					.setTextColor(new Color().WHITE);
			myintegral_title_leftbtn.setBackgroundResource(R.drawable.my_unchecked);
			mycardbag_used.setVisibility(View.VISIBLE);
			mycardbag_noused.setVisibility(View.GONE);
			downLoadCoupon();
		}
	}
}
