/*
 * Fragment that lists district channels. onCreateView inflates the layout, builds a Handler and
 * starts a channel-list request for the tag id held in a static field. Each element of the reply's
 * result array is mapped onto an Area_fragment_model through ReflectUtil.json2Vo. The list then
 * reaches the handler in a message with what 0, and the handler binds the adapter and a click
 * listener. Tapping an entry opens NewsTopicActivity with that entry's channel id and name.
 */
package cn.com.ralvazo.enorthnews.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.persistence.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Area_Fragment extends Fragment {

	private List<Area_fragment_model> list;
	private ListView area_listview;
	private Handler handler;
	private MainActivity context;
	private Area_fragment_adapter adapter;
	private View view;
	private List<Area_fragment_model> list_more;
	/**
	 * Static, so the value from the latest two-argument constructor is shared by every instance
	 * and is still used by ones made with the empty constructor.
	 */
	private static String tagid = "1090000";
	
	
	public Area_Fragment() {
	}
	/**
	 * The context is held when built through this constructor; after the system recreates the
	 * fragment, onCreateView takes it from the activity.
	 */
	public Area_Fragment(MainActivity context,String tagid) {
		this.context = context;
		Area_Fragment.tagid = tagid;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Taken from the host activity on every view creation, replacing any context from the
		// constructor; the cast requires the host to be a MainActivity.
		context = (MainActivity) getActivity();
		view = inflater.inflate(R.layout.area_fragment, container, false);
		
		// Created on the thread running onCreateView, so handleMessage runs on that thread's
		// looper, where the list view is touched.
		handler = new Handler(){

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==0){
					// Replaces the field so that the click listener below reads the same rows the
					// adapter shows.
					list = (List<Area_fragment_model>)msg.obj;
					area_listview = (ListView)view.findViewById(R.id.area_listview);
					Area_fragment_adapter adapterArea = new Area_fragment_adapter(context, list);
					area_listview.setAdapter(adapterArea);
					
					area_listview.setOnItemClickListener(
							new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int position, long id) {
									
									Intent intent = new Intent(context,
											NewsTopicActivity.class);
									// Position is used directly because this plain ListView has no
									// header row.
									intent.putExtra("channelid", list.get(position).getChannelId());
									intent.putExtra("title", list.get(position).getName());
									startActivity(intent);
								}
							}
							);
				}
			}
			
		};
		
		downChannelList();
		
		return view;
	}
	
	/** 获取频道列表数据 */
	public void downChannelList() {
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = HttpUtils.getChannelList(tagid, "2.0");
		finalHttp.post("http://api.newsapp.example/pub3g/apiv2.do", params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String) t;
				
				// If the reply is not JSON, jsonObject stays null, both getString calls throw and
				// are caught, code stays "" and the toast branch runs.
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(back);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				String code = "";
				String result = "";
				try {
					code = jsonObject.getString("code");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if ("0".equals(code)) {
					
					JSONArray jsonArray = null;
					try {
						jsonArray = new JSONArray(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// A result that is not a JSON array leaves jsonArray null, so no message is
					// sent and no toast is shown.
					if (jsonArray != null) {
						List<Area_fragment_model> list =  new ArrayList<Area_fragment_model>();
						for (int i = 0; i < jsonArray.length(); i++) {
							Area_fragment_model area = new Area_fragment_model();
							
							JSONObject item = null;
							try {
								item = jsonArray.getJSONObject(i);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// An element that cannot be read as an object leaves item null, and
							// that null is passed to json2Vo.
							ReflectUtil.json2Vo(area, item);
							
								list.add(area);
							
						}
						
						// what 0 is the only value handleMessage acts on.
						Message msg = new Message();
						msg.what = 0;
						msg.obj = list;
						handler.sendMessage(msg);
					}
				} else {
					Toast.makeText(context, "没有区县数据", Toast.LENGTH_LONG).show();
				}

			}
			
		});


	}
	
	
	
}
