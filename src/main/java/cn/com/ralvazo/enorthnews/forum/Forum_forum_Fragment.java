package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.Banner_JsonAnysisly;
import cn.com.ralvazo.enorthnews.news.Banner_Model;
import cn.com.ralvazo.enorthnews.news.NewsDetailActivity;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.velsania.android.library.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 热门: the forum's banners (a tap opens the banner's page) above its hot threads, both from the forum
 * plug-in on HttpUtils.Domain.BBS.
 */
@SuppressLint("ValidFragment")
public class Forum_forum_Fragment extends Fragment {
	/** The forum plug-in's app API: its id, and the address with the id for the requests that carry none. */
	static final String ID = "enorthapp:forum";
	static final String API = HttpUtils.Domain.BBS + "?id=" + ID + "&action=";
	/** The app's key, version and secret on the forum plug-in. */
	static final String APPKEY = "enorthnews", APPVER = "2.0", APPSECRET = "enorthbbsappapi";
	/** The token of the requests whose builder takes it ready-made. */
	static final String TOKEN = CodeUtils.md5(APPKEY + APPSECRET);

	private MainActivity context;
	private List<Banner_Model> banners = new ArrayList<Banner_Model>();

	public Forum_forum_Fragment() {}

	public Forum_forum_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.forum_forum_fragment, container, false);
		ListView listview = (ListView) view.findViewById(R.id.forum_listview);
		final Forum_Banner_View banner = new Forum_Banner_View(context);
		int screenW = new MySharedPreferences(context).getSharedPreferencesContent_screenW();
		banner.setLayoutParams(new AbsListView.LayoutParams(screenW, screenW / 2));
		banner.setOnItemListener(new Forum_Banner_View.OnItemListener() {
			@Override
			public void SelectorViewCilcked(int position) {
				startActivity(new Intent(context, NewsDetailActivity.class).putExtra("newsId",
						banners.get(position).getNewsid()).putExtra("link_url", banners.get(position).getLink_url()));
			}
		});
		listview.addHeaderView(banner);
		final List<HotList_Model> hot = new ArrayList<HotList_Model>();
		final HotList_adapter adapter = new HotList_adapter(context, hot);
		listview.setAdapter(adapter);
		FinalHttp http = new FinalHttp();
		http.post(HttpUtils.Domain.BBS, HttpUtils.ForumList(ID, "banner"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				banners = Banner_JsonAnysisly.Banner_JsonAnysisly((String) t);
				banner.getInformation(banners);
			}
		});
		http.post(HttpUtils.Domain.BBS, HttpUtils.ForumList(ID, "hotlist"), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				hot.addAll(Forum_HotList_jsonAnalysis.forum_HotList_jsonAnalysis((String) t));
				adapter.notifyDataSetChanged();
			}
		});
		return view;
	}
}
