package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/** 身边事: the threads of the 身边事 board, asked for by its keyword id (HttpUtils.SideKeyWord). */
@SuppressLint("ValidFragment")
public class Forum_sbs_Fragment extends Fragment {
	/** The keyword id of the 身边事 board. */
	private static final String KEYWORDID = "3";
	private MainActivity context;

	public Forum_sbs_Fragment() {}

	public Forum_sbs_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.forum_shenbianshi_fragment, container, false);
		final ListView listview = (ListView) view.findViewById(R.id.shenbianshi_listview);
		new FinalHttp().post(Forum_forum_Fragment.API + "sidekeyword", HttpUtils.SideKeyWord(Forum_forum_Fragment.APPKEY,
				KEYWORDID, Forum_forum_Fragment.APPVER, Forum_forum_Fragment.APPSECRET), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				listview.setAdapter(new Hotcard_adapter(context, SideThread_JsonAnalysis.SideThread_JsonAnalysis((String) t)));
			}
		});
		return view;
	}
}
