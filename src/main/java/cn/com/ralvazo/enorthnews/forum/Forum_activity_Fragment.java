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

/** 活动: the forum's ongoing activities, or its finished ones (HttpUtils.getActiveList, isfinish 0 or 1). */
@SuppressLint("ValidFragment")
public class Forum_activity_Fragment extends Fragment implements View.OnClickListener {
	private MainActivity context;
	private ListView listview;

	public Forum_activity_Fragment() {}

	public Forum_activity_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.forum_active, container, false);
		listview = (ListView) view.findViewById(R.id.forum_active_refreshview);
		view.findViewById(R.id.forum_active_ingBtn).setOnClickListener(this);
		view.findViewById(R.id.forum_active_endBtn).setOnClickListener(this);
		load("0");
		return view;
	}

	/** 进行中 / 已结束 */
	public void onClick(View v) {
		load(v.getId() == R.id.forum_active_endBtn ? "1" : "0");
	}

	private void load(String isFinish) {
		new FinalHttp().post(Forum_forum_Fragment.API + "activelist", HttpUtils.getActiveList(Forum_forum_Fragment.APPKEY,
				Forum_forum_Fragment.APPVER, Forum_forum_Fragment.TOKEN, "0", isFinish), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				listview.setAdapter(new ArrayAdapter<ActiveList>(context, 0, JsonActiveListParase.getActiveList((String) t)) {
					@Override
					public View getView(int position, View row, ViewGroup parent) {
						row = LayoutInflater.from(context).inflate(R.layout.forum_active_item, null);
						ActiveList item = getItem(position);
						((TextView) row.findViewById(R.id.forum_active_item_title)).setText(item.getTitle());
						((TextView) row.findViewById(R.id.forum_active_item_tv2)).setText(item.getAtime());
						((TextView) row.findViewById(R.id.forum_active_item_tv3)).setText(item.getAddress());
						((TextView) row.findViewById(R.id.forum_active_item_tv4)).setText("已报名 " + item.getApplynumber());
						FinalBitmap.create(context).display((ImageView) row.findViewById(R.id.forum_active_item_img), item.getImg());
						return row;
					}
				});
			}
		});
	}
}
