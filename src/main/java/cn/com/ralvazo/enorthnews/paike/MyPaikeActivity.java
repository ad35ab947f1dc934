/*
 * Lists the signed-in user's uploaded videos in a pull-to-refresh list that loads ten per page.
 * init reads the saved user to get uid, wires the click, refresh and load-more listeners and calls
 * downLoadVideo for page 1; OnLoadMore calls downLoadMoreVideo for the next page. Both requests
 * post to the same endpoint, expect a JSON array whose first object carries "error" and "message",
 * and after a success save the whole video list to a file. The camera button opens
 * PaikeUpLoadActivity, and result codes 100 or 101 rerun init.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import com.handmark.pulltorefresh.library.LoadMoreListView;
import com.handmark.pulltorefresh.library.LoadMoreListView.IOnLoadMoreListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaikeActivity extends Activity implements OnClickListener,
		OnRefreshListener<ListView>, IOnLoadMoreListener,
		OnItemClickListener {
	private ImageView mypaike_back;
	private ImageView mypaike_camera,paike_camera;
	private ProgressBar mypaike_pro;
	private MyPaikeAdapter adapter_camera;
	private MyPaikeAdapter adapter_video;
	private LoadMoreListView paike_listview;
	private Button btn_mypaike_camera;
	private Button btn_mypaike_video;
	private RelativeLayout paike_relativelayout;
	private TextView paike_tv;
	private List<MyPaikeModel> model_camera;
	private List<MyPaikeModel> model_video;
	private List<MyPaikeModel> model_camera_more;
	private List<MyPaikeModel> model_video_more;
	/**
	 * 用户信息
	 */
	private User_Model user_Model;
	private int type = 1;
	private String uid;
	/**
	 * Last page requested: downLoadVideo resets it to 1 and downLoadMoreVideo raises it by one per
	 * request.
	 */
	private int page;
	private boolean isLanding;
	private String paikePath_camera;
	private String paikePath_video;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypaike);
		init();
	}

	private void init() {
		// The saved user object supplies the uid sent with every list request; because init runs
		// again after an upload, it is reread then too.
		user_Model=(User_Model)Object_Operation.open(Constant.USERFILE+File.separator+"user.obj");
		uid=user_Model.getUid();
		mypaike_back = (ImageView) findViewById(R.id.mypaike_back);
		mypaike_camera = (ImageView) findViewById(R.id.mypaike_camera);
		paike_relativelayout=(RelativeLayout)findViewById(R.id.paike_relativelayout);

		paike_listview = (LoadMoreListView) findViewById(R.id.mypaike_listview);
		mypaike_pro=(ProgressBar)findViewById(R.id.mypaike_pro);
		AnimationUtils.loadAnimation(this, R.anim.paike_enter_btn);
		mypaike_back.setOnClickListener(this);
		mypaike_camera.setOnClickListener(this);
		paike_listview.setOnItemClickListener(this);
		paike_listview.setOnLoadMoreListener(this);
		paike_listview.setOnRefreshListener(this);
		model_camera = new ArrayList<MyPaikeModel>();
		model_video = new ArrayList<MyPaikeModel>();

		model_camera_more = new ArrayList<MyPaikeModel>();
		model_video_more = new ArrayList<MyPaikeModel>();
		
		// 下载并保存在文件
		File f=new File(Constant.FILE);
		// Creates the directory under Constant.FILE that holds the saved list files named below.
		if(!f.exists()){
			f.mkdirs();
		}
		paikePath_camera = Constant.FILE+File.separator+"mypaike_camera.obj";
		paikePath_video = Constant.FILE+File.separator+"mypaike_video.obj";
		// 获取首页数据
		downLoadVideo();
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(this,MyPaikeDetail.class);
		// The clicked position is one more than the index in model_video, so position 1 opens the
		// first video's tid.
		intent.putExtra("tid",model_video.get(position-1).getTid());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mypaike_back:
			finish();
			break;
		case R.id.mypaike_camera:
			Intent intent=new Intent(this,PaikeUpLoadActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 100 and 101 both rebuild the screen through init, which reloads page 1; any other
		// result, including a cancel, leaves the list as it is.
		if (resultCode == 100) {
			init();
		}else if(resultCode==101){
			init();
		}
	}

	@Override
	public void OnLoadMore() {
		downLoadMoreVideo();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		downLoadVideo();
	}

	private void downLoadVideo() {
		mypaike_pro.setVisibility(View.VISIBLE);
		// The list shows its refresh state while page 1 loads; both callbacks below end it with
		// onRefreshComplete.
		paike_listview.setRefreshing();
		// A refresh always starts again from page 1, asking for 10 rows per page.
		page = 1;
		// 请求我的视频列表
		AjaxParams params = HttpUtils.MyVideo("entfileupload:list",
				"myvideo", uid, page + "", "10", "APP_API_PLACEHOLDER");
		FinalHttp fh = new FinalHttp();
		fh.post("http://bbs.news.example/plugin.php", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String back = (String) t;
						JSONArray jsonArray = null;
						try {
							jsonArray = new JSONArray(back);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// error and message stay "" when the response lacks them, so only a
						// non-empty "error" counts as a failure.
						String error = "";
						String message = "";
						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							message = jsonObject.getString("message");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							error = jsonObject.getString("error");
						} catch (Exception e) {
							e.printStackTrace();
						}
						mypaike_pro.setVisibility(View.GONE);
						paike_listview.onRefreshComplete();
						// A non-empty error is shown as a toast and the list and adapter on screen
						// are kept.
						if (!error.equals("")) {
							Toast.makeText(MyPaikeActivity.this, error,
									Toast.LENGTH_SHORT).show();
						} else {
							// The message string is parsed by MyPaikeAnalysisJson, and model_video
							// is replaced by the result rather than appended to.
							model_video = MyPaikeAnalysisJson
									.MyPaikeAnalysisJson(message);
							if (model_video.size() <= 0) {
								// With no videos the paike_relativelayout view is shown; the
								// adapter on screen is not replaced in this case.
								paike_relativelayout.setVisibility(View.VISIBLE);
							} else {
								paike_relativelayout.setVisibility(View.GONE);
								// A new adapter is made on each first-page load because
								// model_video now refers to a new list.
								adapter_video = new MyPaikeAdapter(
										MyPaikeActivity.this, model_video);
								paike_listview.setAdapter(adapter_video);
								//保存视频列表
								Object_Operation.save(paikePath_video, model_video);
								//视频加载更多
								if (adapter_video.getCount() < page * 10) {
									paike_listview.onLoadMoreComplete(true);
								} else {
									paike_listview.onLoadMoreComplete(false);
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						mypaike_pro.setVisibility(View.GONE);
						paike_listview.onRefreshComplete();
						// A network failure keeps the previous list and only ends the progress and
						// refresh indicators.
						Toast.makeText(MyPaikeActivity.this, "获取数据失败，请检查网络！",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void downLoadMoreVideo() {
		// Each success and failure path below ends the load with onLoadMoreComplete.
		paike_listview.onLoadMoreStart();
		// page is raised before the request and lowered again when it fails, so a retry asks for the same page.
		page++;
		// 请求我的视频列表下一页
		AjaxParams params = HttpUtils.MyVideo("entfileupload:list",
				"myvideo", uid, page + "", "10", "APP_API_PLACEHOLDER");
		FinalHttp fh = new FinalHttp();
		fh.post("http://bbs.news.example/plugin.php", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONArray jsonArray = null;
						String back = (String) t;
						try {
							jsonArray = new JSONArray(back);
						} catch (Exception e) {
							e.printStackTrace();
						}
						String error = "";
						String message = "";
						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							message = jsonObject.getString("message");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							error = jsonObject.getString("error");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (!error.equals("")) {
							page--;
							paike_listview.onLoadMoreComplete(false);
							Toast.makeText(MyPaikeActivity.this, error,
									Toast.LENGTH_SHORT).show();
						} else {
							model_video_more = MyPaikeAnalysisJson
									.MyPaikeAnalysisJson(message);
							// New rows are appended to model_video, the list the current adapter
							// was built on, so notifyDataSetChanged shows them without a new
							// adapter.
							if (model_video_more != null) {
								for (int i = 0; i < model_video_more.size(); i++) {
									model_video.add(model_video_more.get(i));
								}
								// The whole accumulated list, not only the new page, is saved to
								// paikePath_video.
								Object_Operation.save(paikePath_video, model_video);
								// 视频加载更多
								adapter_video.notifyDataSetChanged();
								// The same short-page test runs on the total row count: page 2
								// with 15 rows in all gives 15 < 20 and passes true.
								if (adapter_video.getCount() < page * 10) {
									paike_listview.onLoadMoreComplete(true);
								} else {
									paike_listview.onLoadMoreComplete(false);
								}
							} else {
								// A null parse result passes true to onLoadMoreComplete and leaves
								// the list unchanged.
								paike_listview.onLoadMoreComplete(true);
							}
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						page--;
						paike_listview.onLoadMoreComplete(false);
						Toast.makeText(MyPaikeActivity.this, "获取数据失败，请检查网络！",
								Toast.LENGTH_SHORT).show();
					}
				});

	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	
}
