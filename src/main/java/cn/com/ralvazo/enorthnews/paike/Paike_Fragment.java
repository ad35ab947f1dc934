/*
 * Shows the list of news items for one channel and keeps a copy for offline use. When the device
 * is online, init calls downLoad, which asks for the channel navigation and passes the first
 * channel id to downLoadPaike. downLoadPaike fetches the first page, stores the raw response in
 * FinalDb and a serialized list at paikePath, then sets a new adapter. When offline, the list is
 * rebuilt from the saved database row instead. Pull-down runs downLoadPaike again with the stored
 * channelId, and pull-up appends the next page. All of these callbacks share list_model, adapter
 * and channelId.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.NewsDetailActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 拍客
 */
@SuppressLint("ValidFragment")
public class Paike_Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Kept across onCreateView calls. The layout is inflated only the first time.
	 */
	private View view;
	/**
	 * Set by the constructor but always overwritten in onCreateView, so instances made with the
	 * no-arg constructor get it too.
	 */
	private MainActivity context;
	private PullToRefreshView refreshView;
	private ListView paike_listview;
	private ImageView paike_camera;
	private List<PaikeModel> model;// 拍客栏目集合

	private List<NewsList_Model> list_model;// 拍客列表集
	private PaikeAdapter adapter;

	private List<NewsList_Model> list_more;// 拍客列表加载更多集
	/**
	 * Taken from the first navigation entry in downLoad. It stays null when the fragment started
	 * offline.
	 */
	private String channelId;// 拍客的ID

	private String paikePath;// 拍客缓存路径
	private boolean isNet;// 是否有网络

	public Paike_Fragment() {
		super();
	}

	public Paike_Fragment(MainActivity context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taking the activity here covers re-creation through the no-arg constructor, where the
		// context field would otherwise stay null.
		context = (MainActivity) getActivity();
		if (view == null) {
			view = inflater.inflate(R.layout.paike, container, false);
		}
		// Runs on every onCreateView, even when the view was reused, so the lists are reset and
		// the data is fetched or read again.
		init();
		return view;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// 获取拍客列表ListView
		refreshView = (PullToRefreshView) view.findViewById(R.id.paike_listview);
		paike_listview = refreshView.getRefreshableView();
		paike_listview.setCacheColorHint(this.getResources().getColor(
				R.color.list_cache));
		// Pull-up loading starts enabled; downLoadMore turns it off when a page comes back empty.
		refreshView.canLoading(true);
		paike_camera = (ImageView) view.findViewById(R.id.paike_camera);
		model = new ArrayList<PaikeModel>();
		list_model = new ArrayList<NewsList_Model>();
		list_more = new ArrayList<NewsList_Model>();

		File file = new File(Constant.FILE);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The directory made just above is the parent of this file, so saving here does not need
		// to create it.
		paikePath = Constant.FILE + File.separator + "paike.obj";

		isNet = AndroidUtils.checkInternet(context);
		if (isNet) {
			downLoad();
		} else {
			// getCachePaikeList returns null when no row exists. In that case no adapter is set
			// and the list stays empty.
			list_model = getCachePaikeList();
			if (list_model != null && list_model.size() > 0) {
				adapter = new PaikeAdapter(context, list_model);
				refreshView.setAdapter(adapter);
			}
		}

		paike_camera.setOnClickListener(this);
		refreshView.setOnRefreshListener2(this);
		paike_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, NewsDetailActivity.class);
				// Row 0 is treated as a non-data row, so clicking position 1 opens list_model item
				// 0.
				intent.putExtra("newsId", list_model.get(position - 1).getNewsId());
				// The whole current list goes along with the id, cast to Serializable for the
				// extra, and an empty list fills the banner extra.
				intent.putExtra("model", (Serializable) list_model);
				intent.putExtra("banner", new ArrayList<NewsList_Model>());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paike_camera:// 拍客界面的拍照入口
			Intent intent = new Intent(context, PaikeUpLoadActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 下载拍客的ID和拍客内容
	 */
	private void downLoad() {
		// Only the first channel in the reply is used, and only when its id is not empty.
		AjaxParams params = HttpUtils.Nav("nav", "pk", "480", "1.1.0.0",
				"portalbbsappapi");
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post("http://api.portal.example/pub3g/api.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						String back = (String) result;
						model = PaikeJsonAnalysis.PaikeJsonAnalysis(back);
						if (model != null && model.size() > 0) {
							channelId = model.get(0).getChannelId();
							if (!channelId.equals("")) {
								// The list download runs only after the navigation reply has set
								// channelId.
								downLoadPaike();
							}
						}
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reloads the first page, which replaces list_model and the adapter instead of appending.
		downLoadPaike();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		downLoadMore();
	}

	/**
	 * 加载更多
	 */
	private void downLoadMore() {
		if (list_model == null || list_model.size() == 0) {
			refreshView.onRefreshComplete();
			return;
		}
		// The footer stays shown while the request runs. It is hidden when a page with items
		// arrives or when the request fails.
		refreshView.setFooterViewVisibile(true);
		FinalHttp finalHttp = new FinalHttp();
		// The paging key is the id of the last item, so a pull-up with no list yet (before the first
		// page, or offline with nothing saved) asks for nothing.
		String lastid = list_model.get(list_model.size() - 1).getNewsId();
		// The screen width is sent as text, together with the last id.
		AjaxParams params = HttpUtils.NewsMore("newsmore", channelId, lastid, MyApplication.SCREEN_WIDTH + "", "2.00",
				"portalbbsappapi");
		finalHttp.post("http://api.portal.example/pub3g/api.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						String back = (String) result;
						list_more = NewsList_JsonAnalysis
								.NewsList_JsonAnalysis(back);
						if (list_more != null && list_more.size() > 0) {
							for (int i = 0; i < list_more.size(); i++) {
								list_model.add(list_more.get(i));
							}
							// The merged list is re-sorted by NewsList_Model's natural order, so
							// new items can land between existing ones.
							Collections.sort(list_model);
							adapter.notifyDataSetChanged();
							refreshView.setFooterViewVisibile(false);
						} else {
							// An empty page turns off further loading until a pull-down refresh.
							refreshView.canLoading(false);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refreshView.setFooterViewVisibile(false);
						Toast.makeText(context, "获取数据失败，请检查网络！", Toast.LENGTH_LONG)
								.show();
					}
				});
	}

	/**
	 * 拍客网络缓存
	 * 
	 * @return 缓存的拍客列表，无缓存时为null
	 */
	private List<NewsList_Model> getCachePaikeList() {
		// This is the same database file that downLoadPaike writes to.
		FinalDb finalDb = FinalDb.create(context, "portalnews.db");
		List<NewsList_Model> list_model = new ArrayList<NewsList_Model>();
		String	back = "";
		List<PaikeDB> paikeDBs = finalDb.findAll(PaikeDB.class);
		if (paikeDBs != null && paikeDBs.size() > 0) {
			// Each successful download replaces the saved row, so the one row is the newest.
			back = paikeDBs.get(paikeDBs.size() - 1).getPaikelist();
			// The row holds the raw server response, so it goes through the same parser as a live
			// reply.
			list_model = NewsList_JsonAnalysis.NewsList_JsonAnalysis(back);
		} else {
			// Null here tells init there is no cached list.
			list_model = null;
		}

		return list_model;
	}

	/**
	 * 依据拍客ID下载拍客内容
	 */
	private void downLoadPaike() {
		FinalHttp finalHttp = new FinalHttp();
		// The empty third argument is the slot where downLoadMore passes the last item's id;
		// leaving it empty asks for the first page.
		AjaxParams params = HttpUtils.NewsList("newslist", channelId, "",
				MyApplication.SCREEN_WIDTH + "", "2.00", "portalbbsappapi");
		finalHttp.post("http://api.portal.example/pub3g/api.do", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);

						String back = (String) result;
						// Each successful response replaces the saved database row and is saved as the
						// serialized object file at paikePath.
						PaikeDB paikeDB = new PaikeDB(channelId, back);
						FinalDb finalDb = FinalDb.create(context, "portalnews.db");
						// deleteAll before save keeps a single row, which getCachePaikeList reads.
						finalDb.deleteAll(PaikeDB.class);
						finalDb.save(paikeDB);
						list_model = NewsList_JsonAnalysis
								.NewsList_JsonAnalysis(back);
						Object_Operation.save(paikePath, list_model);
						// A null parse leaves the previous adapter set on the view.
						if (list_model != null) {
							adapter = new PaikeAdapter(context, list_model);
							refreshView.setAdapter(adapter);
							refreshView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure the refresh indicator still ends and the current list is left
						// as it was.
						refreshView.onRefreshComplete();
						Toast.makeText(context, "获取数据失败，请检查网络！", Toast.LENGTH_LONG)
								.show();
					}
				});
	}
}
