package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/** 全部版块: every board of the forum, its icon and name (HttpUtils.ForumList). */
@SuppressLint("ValidFragment")
public class Forum_allplates_Fragment extends Fragment {
	private MainActivity context;

	public Forum_allplates_Fragment() {}

	public Forum_allplates_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.forum_allplates_fragment, container, false);
		final ListView listview = (ListView) view.findViewById(R.id.allplates_listview);
		new FinalHttp().post(HttpUtils.Domain.BBS, HttpUtils.ForumList(Forum_forum_Fragment.ID, "forumlist"),
				new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				listview.setAdapter(new ArrayAdapter<lifeSevicePlates>(context, 0, JsonTieZiParase.jsonTitleThress((String) t)) {
					@Override
					public View getView(int position, View row, ViewGroup parent) {
						row = LayoutInflater.from(context).inflate(R.layout.forum_allplates_item, null);
						((TextView) row.findViewById(R.id.allplates_item_name)).setText(getItem(position).getFname());
						FinalBitmap.create(context).display((ImageView) row.findViewById(R.id.allplates_item_pic),
								getItem(position).getImg());
						return row;
					}
				});
			}
		});
		return view;
	}
}
