/*
 * Builds the forum section's tab screen: five labelled tabs in a ScrollingTabs bar above a
 * MyBigViewpager with one sub-fragment per tab, plus a search button that swaps the bottom frame
 * to the web forum view. onCreateView reuses its layout and calls init each time. init fills the
 * labels, finds the views and posts message 0, and the handler then creates the fragments and tab
 * buttons and wires adapter, pager and tabs together. Tab i and page i share the same index
 * throughout.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.MyNewsPagerAdapter;
import cn.com.ralvazo.enorthnews.utils.MyBigViewpager;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;
import cn.com.ralvazo.enorthnews.utils.ScrollingTabs;

import com.velsania.android.library.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/*****************
 * 显示板块的Fragment
 *
 ***********************/
@SuppressLint("ValidFragment")
public class Forum_Fragment1 extends Fragment implements View.OnClickListener{
	private View view;
	private MainActivity context;
	private MyBigViewpager pager;
	private MyNewsPagerAdapter adapter;                 //导入适配器
	private List<Fragment> fragments = null;	        //添加Fragment
	private List<String> list = null;                   // list存放ArrayButton的名字
	private ScrollingTabs scrollingTabs;                //滚动标签栏
	/**
	 * Tab views in label order; cleared in init and refilled by the handler, so each build starts
	 * from an empty list.
	 */
	private List<RelativeLayout> btnList = new ArrayList<RelativeLayout>();   //将arraylist的内容加载到该集合中
	private RelativeLayout btn_search;                  //搜索框的按钮
	private Button btn;
	private int screenW;	                            //存放屏幕的宽度
	/**
	 * Fragment的构造方法
	 * 
	 */
	public Forum_Fragment1() {}
	
	public Forum_Fragment1(MainActivity context) {
		this.context = context;
	}
	/*******************
	 * 返回自己的view
	 *************************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		if (view == null) {
			view = inflater.inflate(R.layout.forum_allfragment, container, false);
		}	
		// Runs on every call, even when view is reused, so the tabs and the pager adapter are
		// rebuilt each time.
		init();
		return view;
	}
	   /**********************************
     * 初始化
     **********************************/
	public void init(){
		list = new ArrayList<String>();                 
		list.add("热门");
		list.add("身边事 ");
		list.add("活动");
		list.add("  生活服务   ");
		list.add("    全部版块    ");
		screenW = new MySharedPreferences(context).getSharedPreferencesContent_screenW();
		pager = (MyBigViewpager) view.findViewById(R.id.forumall_viewpager);
		scrollingTabs = (ScrollingTabs) view.findViewById(R.id.forumall_scrollingtabs);
		btn_search = (RelativeLayout) view.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		btnList.clear();
		fragments = new ArrayList<Fragment>();
		fragments.clear();
		if (list.size() > 0){
			// Posting instead of building directly lets onCreateView return first; the build runs
			// later on the thread that created the handler.
			handler.sendEmptyMessage(0);
		}
	}
	/**********************************
	 * 点击事件：搜索框在本标签中打开论坛网站
	 ****************/	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Replaces whatever fragment fills bottom_frame with a new Forum_Fragment, which loads
			// the forum site.
			getFragmentManager().beginTransaction().replace(R.id.bottom_frame, new Forum_Fragment(context)).commit();
			break;
		}
	}
	/**********************************************
	 * 规定按下标题的点击事件
	 ****************************************/
	public class MyOnClickListener implements View.OnClickListener{
		/**
		 * Fixed at creation, so each tab always selects its own page.
		 */
		private int index =0;          //该标题资源在arraylist里面所对应的索引值   
		public MyOnClickListener(int position) {
			this.index = position;
		}
		public void onClick(View v) {
			pager.setCurrentItem(index);
	  }
	}
	//加载适配器
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// A fragment replaced before this message is handled (the system's rebuilt tab, which
				// MainActivity replaces with the news tab) is detached, with no resources to build with.
				if (!isAdded()) {
					break;
				}
				// Clearing first keeps a repeated message from adding a second set of pages; the
				// fragment order matches the labels in list.
				fragments.clear();	
			    fragments.add(new Forum_forum_Fragment(context));
			    fragments.add(new Forum_sbs_Fragment(context));
			    fragments.add(new Forum_activity_Fragment(context));
			    fragments.add(new Forum_lifeservice_Fragment(context));
			    fragments.add(new Forum_allplates_Fragment(context));
				for (int i = 0; i < list.size(); i++) { 
					RelativeLayout btn_rela = new RelativeLayout(context);
					// Minimum tab size is 30 by 85 dip scaled by MyApplication.pro; if dip2px
					// returns 60 for 30 dip and pro is 1.5, the minimum height is 90 px after
					// truncation to int.
					float scale = MyApplication.pro;
					btn_rela.setMinimumHeight((int)(AndroidUtils.dip2px(context, 30)*scale));
					btn_rela.setMinimumWidth((int)(AndroidUtils.dip2px(context, 85)*scale));
					TextView tv = new TextView(context);
					RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					tv_params.addRule(RelativeLayout.CENTER_IN_PARENT);
					tv.setText(list.get(i));
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(getResources().getColor(R.color.black));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    btn_rela.addView(tv, tv_params);
					btnList.add(btn_rela);
					btn_rela.setOnClickListener(new MyOnClickListener(i));
				}		
				pager.setOffscreenPageLimit(0);
				adapter = new MyNewsPagerAdapter(getFragmentManager(), fragments);
				pager.setAdapter(adapter);	
				pager.setCurrentItem(0);
				// The button list is handed over before the pager; getView returns the prebuilt
				// button for a position, and getSeparator returns null, so no separator views are
				// supplied.
				scrollingTabs.setBtnList(btnList);
				scrollingTabs.setViewPager(pager);
				scrollingTabs.setTabAdapter(new ScrollingTabs.TabAdapter() {					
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
			default:
				break;
			}
		};
	};
}
