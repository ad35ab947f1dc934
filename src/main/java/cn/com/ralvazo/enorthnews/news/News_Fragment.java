/*
 * Builds the news screen's scrolling channel tabs and the pager of channel pages behind them. On
 * view creation it takes a uid from the saved user object, or "0" when there is none, and reads
 * device values from shared preferences. It then loads channels from the local database, or posts
 * a channel request to the server when nothing is cached. Every path that gets a non-empty list
 * sends message 0 to the handler, which rebuilds one tab and one page fragment per channel.
 * Tapping the label opens the subscription screen, and its result replaces nav_model and triggers
 * the same rebuild.
 */
package cn.com.ralvazo.enorthnews.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.main.NewsChannelDb;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.MyBigViewpager;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;
import cn.com.ralvazo.enorthnews.utils.ScrollingTabs;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/*
 * 新闻fragment主页面
 */
@SuppressLint("ValidFragment")
public class News_Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated once and reused when onCreateView runs again, so the tab views and pager are the
	 * same objects across rebuilds.
	 */
	private View view;
	private RelativeLayout news_label;
	private List<Fragment> homePageVpList = null;
	private String tagid="";
	/**
	 * One tab view per channel, kept index-aligned with homePageVpList and nav_model.
	 */
	private List<RelativeLayout> btnList = new ArrayList<RelativeLayout>();
	private MyNewsPagerAdapter adapter;
	private MyBigViewpager pager;
	private Button btn;
	private MainActivity context;
	private String imei, openUdid;
	private int screenW;
	/**
	 * Fixed channels first, then subscribed channels appended after them.
	 */
	private List<NewsModel> nav_model;
	private ScrollingTabs mScrollingTabs;
	private User_Model user_Model;
	private String uid;

	/**
	 * The system needs this public no-argument constructor to recreate the fragment.
	 */
	public News_Fragment() {
		super();
	}

	/**
	 * onCreateView replaces this context with the host activity, so the value passed here only
	 * matters before the view exists.
	 */
	public News_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		// Only inflation is skipped on reuse; init still runs each time and reloads the channels.
		if (view == null) {
			view = inflater.inflate(R.layout.news_fragment, container, false);
		}
		init();
		return view;
	}

	private void init() {
		nav_model = new ArrayList<NewsModel>();
		user_Model=(User_Model)Object_Operation.open(Constant.USERFILE+File.separator+"user.obj");
		if(user_Model!=null){
		uid=user_Model.getUid();
		}else{
			uid="0";
		}
		// If reading preferences throws, imei and openUdid stay null and screenW stays 0.
		try {
		imei=new MySharedPreferences(context).getSharedPreferencesContent_imei();
		openUdid=new MySharedPreferences(context).getSharedPreferencesContent_openudid();
		screenW=new MySharedPreferences(context).getSharedPreferencesContent_screenW();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pager = (MyBigViewpager) view.findViewById(R.id.news_viewpager);
		mScrollingTabs=(ScrollingTabs)view.findViewById(R.id.scrollingtabs);	
		news_label = (RelativeLayout) view.findViewById(R.id.news_label);
		homePageVpList = new ArrayList<Fragment>();
		homePageVpList.clear();
		news_label.setOnClickListener(this);
		nav_model=getNewsChannel();
		// A cached list rebuilds at once; otherwise the tabs stay empty until the download
		// answers.
		if (nav_model != null && nav_model.size() > 0) {
			handler.sendEmptyMessage(0);
		} else {
			downLoadNewsChannel();
		}
		

	}

	/**
	 * 获取本地新闻频道
	 */
	private List<NewsModel> getNewsChannel() {
		// Only the first row whose name ends in "newschannel" is used; its stored channel text is
		// parsed twice, once for fixed and once for subscribed channels. Returns null when no such
		// row exists.
		FinalDb finaDb = FinalDb.create(MyApplication.context,
				"enorthnews.db");
		List<NewsChannelDb> channelDb_list = new ArrayList<NewsChannelDb>();
		List<NewsModel> fixChannel;
		List<NewsModel> nav_sub_model;
		channelDb_list = finaDb.findAllByWhere(NewsChannelDb.class,
				"name like '%newschannel'");
		if (channelDb_list != null && channelDb_list.size() > 0) {
			String back = channelDb_list.get(0).getChannel();
			fixChannel = NewsAnalysis.getFixChannel(context, back);
			nav_sub_model = NewsAnalysis.getSubChannel(context, back);
			for (int i = 0; i < nav_sub_model.size(); i++) {
				fixChannel.add(nav_sub_model.get(i));
			}
			return fixChannel;
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_label:
			Intent intent = new Intent(context, SubscribeActivity.class);
			intent.putExtra("come", "news");
			// The subscription screen is started with request code 102, and onActivityResult
			// expects the same value back as the result code.
			startActivityForResult(intent, 102);
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Any other result code leaves the current tabs untouched.
			if (resultCode == 102) {
				// The old list is cleared before being replaced, so if the returned extra is null
				// or empty no rebuild is posted and nav_model stays null or empty.
				// nav_model is null while no channels are cached and the download has not answered.
				if (nav_model != null) {
					nav_model.clear();
				}
				nav_model = (List<NewsModel>) data
						.getSerializableExtra("nav_model_mixed");
				if (nav_model != null && nav_model.size() > 0) {
					handler.sendEmptyMessage(0);
				}

			}
		}
	}

	
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// A download that answers after the user has left the tab finds the fragment
				// detached, with no resources or fragment manager to build pages with.
				if (!isAdded()) {
					break;
				}
				// Both lists are cleared so a rebuild after a subscription change replaces the old
				// tabs instead of adding to them.
				btnList.clear();
				homePageVpList.clear();
				for (int i = 0; i < nav_model.size(); i++) {
					RelativeLayout btn_rela = new RelativeLayout(context);
					float scale = MyApplication.pro;
					// Minimum tab size is 44 by 82 dp, scaled by MyApplication.pro; for example,
					// if dip2px gives 88 px for 44 dp and pro is 1.5, the minimum height is 132
					// px.
					btn_rela.setMinimumHeight((int)(AndroidUtils.dip2px(context, 44)*scale));
					btn_rela.setMinimumWidth((int) (AndroidUtils
							.dip2px(context, 82)*scale));
					TextView tv=new TextView(context);
					
					RelativeLayout.LayoutParams tv_params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					tv_params.addRule(RelativeLayout.CENTER_IN_PARENT);
					tv.setText(nav_model.get(i).getName());
					tv.setTextColor(getResources().getColor(R.color.black));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					btn_rela.addView(tv, tv_params);
					btnList.add(btn_rela);
					tagid = nav_model.get(i).getTagid();
					System.out.println("tagid===" + tagid);
					// Only tag id "1090000" gets an Area_Fragment; every other channel gets a
					// News_vpFragment.
					if("1090000".equals(tagid)){
						homePageVpList.add(new Area_Fragment(context, tagid));//添加其他频道
					}else{
						homePageVpList.add(new News_vpFragment(context, tagid));//添加其他频道
					}
					// Each listener keeps its loop index, so tapping tab i shows page i.
					btn_rela.setOnClickListener(new MyOnClickListener(i));

				}
				pager.setOffscreenPageLimit(0);
				// A new adapter is built on each rebuild from the freshly filled page list.
				adapter = new MyNewsPagerAdapter(getFragmentManager(),
						homePageVpList);
				pager.setAdapter(adapter);
				pager.setCurrentItem(0);
				mScrollingTabs.setBtnList(btnList);
				mScrollingTabs.setViewPager(pager);
				// Tabs come straight from btnList by position, and no separator is drawn between
				// them.
				mScrollingTabs.setTabAdapter(new ScrollingTabs.TabAdapter() {
					
					@Override
					public View getView(int position) {
						return btnList.get(position);
					}

					@Override
					public View getSeparator() {
						return null;
					}
				});
				break;
			}
		}
	};

	private void downLoadNewsChannel() {
		FinalHttp finalHttp = new FinalHttp();
		screenW = new MySharedPreferences(context)
				.getSharedPreferencesContent_screenW();
		// The request carries the uid chosen in init and the openUdid read from preferences.
		AjaxParams params = HttpUtils.nav("channel", "1", uid, openUdid, "2.0");
		finalHttp.post("http://api.news.example/pub3g/apiv2.do", params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String)t;
				List<NewsModel> nav_sub_model;
				// If parsing fails, jsonObject stays null, the getString call below throws and is
				// caught, and code stays "", so the toast branch runs.
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(back);
				} catch (Exception e) {
					e.printStackTrace();
				}

				String code = "";
				try {
					code = jsonObject.getString("code");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if ("0".equals(code)) {

					// The same fixed-then-subscribed merge as getNewsChannel; the response is used
					// in memory only and is not written to the database here.
					nav_model = NewsAnalysis.getFixChannel(
							context, back);
					nav_sub_model = NewsAnalysis.getSubChannel(
							context, back);
					for (int i = 0; i < nav_sub_model.size(); i++) {
						nav_model.add(nav_sub_model.get(i));
					}
					handler.sendEmptyMessage(0);
				} else {
					Toast.makeText(context, "服务器连接失败！", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Moves the pager to the page whose index was fixed when the tab was built.
	 */
	public class MyOnClickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
		}
	}

}
