/*
 * Shows the signed-in user's collected forum threads. Without a stored user it opens
 * LandingActivity and closes itself. Otherwise it sends one request to the forum server, signed
 * with an MD5 over the app key, the user token, "0" and a fixed suffix, and fills the list from
 * the "message" array of the reply's first element.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import com.velsania.android.library.CodeUtils;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏：论坛上收藏的帖子（HttpUtils.getMyCollectList，回复 [{"error":"","message":[帖子...]}]）
 */
public class MineColletActivity extends Activity {
	private static final String APPKEY = "enorthnews";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_collet);
		findViewById(R.id.mine_collect_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		User_Model user = (User_Model) Object_Operation.open(Constant.USERFILE + File.separator + "user.obj");
		if (user == null) {
			startActivity(new Intent(this, LandingActivity.class));
			finish();
			return;
		}
		// The signature uses the same app key, user token and "0" that are passed as request
		// arguments, so a change to any of them must be made in both places.
		String token = CodeUtils.md5(APPKEY + user.getUtoken() + "0" + "enorthbbsappapi");
		new FinalHttp().post(HttpUtils.Domain.BBS, HttpUtils.getMyCollectList("0", APPKEY, user.getUtoken(), "2.0", token),
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						List<CollectModel> list = new ArrayList<CollectModel>();
						try {
							// A parse error stops the loop but keeps the threads read so far. For
							// example, if the third entry is not an object, the first two are
							// shown. The adapter is set in every case, so a bad reply shows an
							// empty list.
							JSONArray threads = new JSONArray((String) t).getJSONObject(0).getJSONArray("message");
							for (int i = 0; i < threads.length(); i++) {
								JSONObject thread = threads.getJSONObject(i);
								list.add(new CollectModel(thread.optString("subject"), thread.optString("author"),
										thread.optString("dateline"), thread.optString("replies"), thread.optString("views")));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						((ListView) findViewById(R.id.mine_collect_lv)).setAdapter(new Collect_adpter(MineColletActivity.this, list));
					}
				});
	}
}
