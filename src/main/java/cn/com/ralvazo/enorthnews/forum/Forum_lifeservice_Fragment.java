package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 生活服务: the first three life-service boards (HttpUtils.getForumlifeServiceTitle) above the hot posts of
 * those boards (HttpUtils.getForumlifeServiceHot).
 */
@SuppressLint("ValidFragment")
public class Forum_lifeservice_Fragment extends Fragment {
	private MainActivity context;

	public Forum_lifeservice_Fragment() {}

	public Forum_lifeservice_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.forum_lifeservice_fragment, container, false);
		final ImageView[] imgs = { (ImageView) view.findViewById(R.id.lifeservice_img1),
				(ImageView) view.findViewById(R.id.lifeservice_img2), (ImageView) view.findViewById(R.id.lifeservice_img3) };
		final TextView[] texts = { (TextView) view.findViewById(R.id.lifeservice_text1),
				(TextView) view.findViewById(R.id.lifeservice_text2), (TextView) view.findViewById(R.id.lifeservice_text3) };
		final ListView listview = (ListView) view.findViewById(R.id.lifeservice_listview);
		FinalHttp http = new FinalHttp();
		http.post(Forum_forum_Fragment.API + "lifetitle", HttpUtils.getForumlifeServiceTitle(Forum_forum_Fragment.APPKEY,
				Forum_forum_Fragment.APPVER, Forum_forum_Fragment.TOKEN), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				List<lifeSevicePlates> plates = JsonTieZiParase.jsonTitleThress((String) t);
				for (int i = 0; i < plates.size() && i < texts.length; i++) {
					texts[i].setText(plates.get(i).getFname());
					FinalBitmap.create(context).display(imgs[i], plates.get(i).getImg());
				}
			}
		});
		http.post(Forum_forum_Fragment.API + "lifehot", HttpUtils.getForumlifeServiceHot(Forum_forum_Fragment.APPKEY,
				Forum_forum_Fragment.APPVER, Forum_forum_Fragment.TOKEN), new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				listview.setAdapter(new lifeSeviceHot_adpter(context, JsonTieZiParase.jsonHotTieZi((String) t)));
			}
		});
		return view;
	}
}
