/*
 * Shows the signed-in user's joined and favourite clubs in two grids behind a two-tab title bar.
 * Three asynchronous requests feed it: getClub fills the full club list, while getUserInfo loads
 * the user profile and then chains into getMy_Clubs for the favourite club ids. When the
 * favourites arrive they are written into the saved profile file and a handler message triggers
 * addInformation. addInformation reloads that file and matches its id lists against the club list
 * to build both grids. Tapping a grid cell opens the detail screen for that club.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Info_JsonAnanlysis;
import cn.com.ralvazo.enorthnews.user.User_Info_Model;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.Error_Information;

import com.velsania.android.library.CodeUtils;
import com.velsania.android.library.zq.Object_Operation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的俱乐部Activity
 */
public class MyClub extends Activity implements View.OnClickListener{
	private boolean isLanding = false;
	
	private ImageView myclub_back;// 返回按钮
	private Button myclub_title_leftbtn;
	private Button myclub_title_rightbtn;
	private RelativeLayout myclub_title;// 标题
	
	private RelativeLayout myclub_myjoin;// 我加入的俱乐部布局
	private RelativeLayout myclub_mycollect;// 我收藏的俱乐部布局
	
	private GridView myclub_myjoin_gridview;
	private GridView myclub_mycollect_gridview;
	
	private MyClub_Join_Adapter myClub_Join_Adapter;
	private MyClub_Collect_Adapter myClub_Collect_Adapter;
	
	private User_Model user_Model; // 其中存放uid
	private User_Info_Model user_Info_Model;// 个人信息
	
	private Handler handler;
	private FinalDb finalDb;
	
	private String uid; // 用户id
	
	private List<Club_Medol> myclub_myjoin_list;// 加入的俱乐部list
	private List<Club_Medol> myclub_mycollect_list;// 收藏的俱乐部list
	
	/**
	 * Favourite club ids from the latest favourites response; rebuilt from empty on every
	 * getMy_Clubs call.
	 */
	private List<String> interest_clubs;// 收藏
	
	/**
	 * Every club returned by getClub; addInformation looks up joined and favourite ids in it, and
	 * it stays null until that request succeeds.
	 */
	private List<Club_Medol> club_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclub);
		init();
	}
	/**
	 * 控件初始化
	 */
	private void init() {
		// Message 0 is the only one handled; getMy_Clubs sends it after saving the profile, so the
		// grids are built only after favourites are stored.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 0){
					addInformation();
				}
			}
		};
		myclub_back = (ImageView)findViewById(R.id.myclub_back);// 返回按钮
		myclub_title_leftbtn = (Button)findViewById(R.id.myclub_title_leftbtn);
		myclub_title_rightbtn = (Button)findViewById(R.id.myclub_title_rightbtn);
		myclub_myjoin = (RelativeLayout)findViewById(R.id.myclub_myjoin);
		myclub_mycollect = (RelativeLayout)findViewById(R.id.myclub_mycollect);
		
		myclub_myjoin_gridview = (GridView)findViewById(R.id.myclub_myjoin_gridview);
		myclub_mycollect_gridview = (GridView)findViewById(R.id.myclub_mycollect_gridview);
		
		myclub_title = (RelativeLayout)findViewById(R.id.myclub_title);// 标题
		myclub_back.setOnClickListener(this);
		myclub_title_leftbtn.setOnClickListener(this);
		myclub_title_rightbtn.setOnClickListener(this);
		// Both grids pass type "club" and the tapped club's id as "tid"; the position indexes the
		// list that addInformation gave the matching adapter.
		myclub_myjoin_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyClub.this,MyDetailActivity.class);
				intent.putExtra("type", "club");
				intent.putExtra("tid", myclub_myjoin_list.get(position).getClubid());
				startActivity(intent);
			}
		});
		
		myclub_mycollect_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyClub.this,MyDetailActivity.class);
				intent.putExtra("type", "club");
				intent.putExtra("tid", myclub_mycollect_list.get(position).getClubid());
				startActivity(intent);
			}
		});
		// Both requests start together and run independently; addInformation needs club_list
		// already filled, otherwise both grids come out empty.
		getClub();
		getUserInfo();
	}
	
	/**
	 * 添加从服务器和缓存中拿到的数据
	 */
	private void addInformation() {
		// Fresh lists on each call, so repeated messages rebuild the grids rather than append
		// duplicates.
		myclub_myjoin_list = null;// 加入的俱乐部list
		myclub_mycollect_list = null;// 收藏的俱乐部list
		myclub_myjoin_list = new ArrayList<Club_Medol>();
		myclub_mycollect_list = new ArrayList<Club_Medol>();
		// The profile is read back from the file getMy_Clubs has just saved, so it already holds
		// the updated favourite ids.
		user_Info_Model = (User_Info_Model) Object_Operation.open(Constant.USERFILE+
				File.separator+"user_info.obj");// 个人信息
		// If the profile file or the club list is missing, both lists stay empty and the grids
		// still get adapters, showing nothing.
		if(user_Info_Model != null && club_list!=null){
			List<String> join_id = user_Info_Model.getJoin_clubs();
			if(join_id != null){
				// Output follows the id list order: join ids ["3","1"] over clubs with ids 1, 2, 3
				// give [club 3, club 1]; an id with no matching club is skipped.
				for(int i=0;i<join_id.size();i++){
					for(int j=0;j<club_list.size();j++){
						if(join_id.get(i).equals(club_list.get(j).getClubid())){
							myclub_myjoin_list.add(club_list.get(j));
						}
					}
				}
			}
			List<String> collect_id = user_Info_Model.getInterest_clubs();
			if(collect_id != null){
				for(int i=0;i<collect_id.size();i++){
					for(int j=0;j<club_list.size();j++){
						if(collect_id.get(i).equals(club_list.get(j).getClubid())){
							myclub_mycollect_list.add(club_list.get(j));
						}
					}
				}
			}
			
		}
		// New adapters are built each time instead of refreshing old ones, because the backing
		// lists were replaced.
		myClub_Join_Adapter = new MyClub_Join_Adapter(this, myclub_myjoin_list);
		myclub_myjoin_gridview.setAdapter(myClub_Join_Adapter);// 已加入俱乐部
		myClub_Collect_Adapter = new MyClub_Collect_Adapter(this, myclub_mycollect_list);
		myclub_mycollect_gridview.setAdapter(myClub_Collect_Adapter);// 已收藏俱乐部
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.myclub_back) {
			finish();// 返回按钮
		}else if(v.getId() == R.id.myclub_title_leftbtn){
			// Left tab: highlight it, dim the right one, and show the joined-clubs layout while
			// hiding the favourites layout.
			myclub_title_leftbtn.setTextColor(new Color().RED);
			myclub_title_leftbtn.setBackgroundResource(R.drawable.my_checked);
			myclub_title_rightbtn.setTextColor(new Color().WHITE);
			myclub_title_rightbtn.setBackgroundResource(R.drawable.my_unchecked);
			myclub_myjoin.setVisibility(View.VISIBLE);
			myclub_mycollect.setVisibility(View.GONE);
		} else if (v.getId() == R.id.myclub_title_rightbtn) {
			myclub_title_rightbtn.setTextColor(new Color().RED);
			myclub_title_rightbtn.setBackgroundResource(R.drawable.my_checked);
			myclub_title_leftbtn.setTextColor(new Color().WHITE);
			myclub_title_leftbtn.setBackgroundResource(R.drawable.my_unchecked);
			// Only the right tab also sets the title bar background colour.
			myclub_title.setBackgroundColor(getResources().getColor(R.color.top_back));
			myclub_myjoin.setVisibility(View.GONE);
			myclub_mycollect.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 访问sever，获取用户信息
	 */
	private void getUserInfo() {
		user_Model = (User_Model) Object_Operation.open(Constant.USERFILE+
				File.separator+"user.obj");
		// Without a saved user.obj no request is made, so getMy_Clubs and addInformation never run
		// and the grids stay without adapters.
		if(user_Model != null){
			user_Model.getUid();
			// 调用获取用户信息的url
			String key = "";
			try {
				// The request key is the MD5 of a fixed module/action prefix plus the uid; if
				// hashing throws, the request is still sent with the unchanged key.
				key = CodeUtils.md5("Userget_userappkey" +user_Model.getUid());
			} catch (Exception e) {
				e.printStackTrace();
			}
			FinalHttp finalHttp = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put("m", "User");
			params.put("a", "get_user");
			params.put("uid", user_Model.getUid());
			params.put("key", key);
			finalHttp.get(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
				@Override
				public void onSuccess(Object t) {
					String back = (String) t;
					System.out.println("用户信息--"+back);
					// Drops a leading Unicode byte order mark, which would otherwise make the JSON
					// array parse fail.
					if(back != null && back.startsWith("\ufeff")){
						back = back.substring(1);
					}
					JSONArray jsonArray = null;
					try {
						jsonArray = new JSONArray(back);
					} catch (Exception e) {
						Toast.makeText(MyClub.this, "获取个人信息失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					// Only the first array element is read; on a parse failure jsonObject is null,
					// the getString calls below throw and are caught, and error stays "" so the
					// failure branch runs.
					JSONObject jsonObject = jsonArray != null ? (JSONObject) jsonArray.opt(0) : null;
					String error = "";
					String result = "";
					try {
						error = jsonObject.getString("error");
					} catch (Exception e) {
						Toast.makeText(MyClub.this, "获取个人信息失败", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
					try {
						result = jsonObject.getString("result");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Any error other than "0", including the empty one left by a parse failure,
					// goes to Error_Information and the favourites request is skipped.
					if(error.equals("0")){
						user_Info_Model = User_Info_JsonAnanlysis.getUser_Info(result);
						// The favourites request needs user_Info_Model already set, which is why
						// it is started only from here.
						getMy_Clubs(user_Model.getUid());
					}else{
						Error_Information.Error(MyClub.this, error);
					}
					super.onSuccess(t);
				}
			});
		}
	}
	
	/**
	 * 获取收藏的俱乐部信息
	 * @param uid  用户id
	 */
	private void getMy_Clubs(String uid){
		// Reset so ids from an earlier response are not carried into this one.
		interest_clubs = null;
		interest_clubs = new ArrayList<String>();
		//调用收藏俱乐部信息的url
		String key = "";
		try {
			// Key built the same way as in getUserInfo, from this request's module/action prefix
			// plus the uid.
			key = CodeUtils.md5("Clubsget_favoriteappkey" +uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Clubs");
		params.put("a", "get_favorite");
		params.put("uid", uid);
		params.put("key", key);
		finalHttp.post(Constant.TJT_URL_XQ, params,new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				System.out.println("收藏=="+back);
				JSONArray jsonArray = null;
				JSONObject jsonObject = null;
				try {
					jsonArray = new JSONArray(back);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only the first element of the response array is used; an empty array leaves
				// jsonObject null and error "", so Error_Information is called.
				if(jsonArray != null){
					if(jsonArray.length() > 0){
						jsonObject = (JSONObject) jsonArray.opt(0);
					}
				}
				String error = "";
				String result = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONArray jsonArray2 = null;
				try {
					jsonArray2 = new JSONArray(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// With error "0" but a result that is not a JSON array, interest_clubs stays empty
				// and that empty list is still saved as the favourites.
				if(error.equals("0")){
					if(jsonArray2 != null){
						if(jsonArray2.length() > 0){
							String clubid = "";
							for(int i=0;i<jsonArray2.length();i++){
								JSONObject object = (JSONObject) jsonArray2.opt(i);
								try {
									clubid = object.getString("clubid");
								} catch (Exception e) {
									e.printStackTrace();
								}
								interest_clubs.add(clubid);
							}
						}
					}
					// 个人信息保存到本地
					user_Info_Model.setInterest_clubs(interest_clubs);
    				Object_Operation.save(Constant.USERFILE+
    						File.separator+"user_info.obj", user_Info_Model);
					handler.sendEmptyMessage(0);
				}else{
					Error_Information.Error(MyClub.this, error);
				}
				super.onSuccess(t);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			
		});
	}
	
	/**
	 * Requests the full club list without a uid; the key is the MD5 of a fixed prefix only, and no
	 * failure callback is overridden, so club_list stays unchanged if the call fails.
	 */
	private void getClub(){
		FinalHttp finalHttp = new FinalHttp();
		String key = "";
		try {
			key = CodeUtils.md5("Clubsget_clubsappkey");
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxParams params = new AjaxParams();
		params.put("m", "Clubs");
		params.put("a", "get_clubs");
		params.put("key", key);
		finalHttp.get(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String back = (String) t;
				System.out.println("俱乐部=="+back);
				// Stored for later matching only; this callback does not refresh the grids itself.
				club_list = Club_JsonAnalysis.getClubs(MyClub.this, back);
				super.onSuccess(t);
			}
		});
	}
}
