/*
 * The "mine" tab shows the signed-in user's name and a sign-out button, and sends each entry to
 * its screen. The header is redrawn in onResume, so coming back from sign-in or any other screen
 * refreshes it. IsLanding.Landing decides whether a user counts as signed in, and only then is
 * user.obj opened. Sign-out passes Constant.USERFILE to Error_Information.deleteFile and redraws
 * the header at once.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.paike.MyPaikeActivity;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.Error_Information;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;

/**
 * 我的：登录用户的名字（未登录时点击去登录）、退出登录，以及我的活动、卡包、俱乐部、拍客、收藏和关于。
 */
public class Mine_Fragment extends Fragment implements View.OnClickListener {

	private MainActivity context;

	private TextView mine_username;

	private View mine_exit;

	/**
	 * The system uses the empty constructor when it recreates the fragment. onCreateView then
	 * takes the context from getActivity, so both paths end up with a MainActivity.
	 */
	public Mine_Fragment() {}

	public Mine_Fragment(MainActivity context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This replaces the constructor's argument, so context is set even after recreation. The
		// cast assumes the host is MainActivity.
		context = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.mine, container, false);
		mine_username = (TextView) view.findViewById(R.id.mine_username);
		mine_exit = view.findViewById(R.id.mine_exit);
		int[] ids = { R.id.mine_signin, R.id.mine_exit, R.id.mine_active, R.id.mine_kabao, R.id.mine_club,
				R.id.mine_paike, R.id.mine_collect, R.id.mine_about };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	/** Also on the way back from LandingActivity, so a new sign-in shows at once. */
	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	private void showUser() {
		User_Model user = IsLanding.Landing(context) ? (User_Model) Object_Operation.open(Constant.USERFILE
				+ File.separator + "user.obj") : null;
		mine_username.setText(user != null ? user.getName() : "点击登录");
		mine_exit.setVisibility(user != null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		Class<?> screen = null;
		if (v.getId() == R.id.mine_signin) {
			// When a user is already signed in, tapping the name does nothing.
			screen = IsLanding.Landing(context) ? null : LandingActivity.class;
		} else if (v.getId() == R.id.mine_exit) {
			Error_Information.deleteFile(new File(Constant.USERFILE));
			showUser();
		} else if (v.getId() == R.id.mine_active) {
			screen = MyActivity.class;
		} else if (v.getId() == R.id.mine_kabao) {
			screen = MyCardbag.class;
		} else if (v.getId() == R.id.mine_club) {
			screen = MyClub.class;
		} else if (v.getId() == R.id.mine_paike) {
			// Paike needs a signed-in user, so a signed-out user goes to LandingActivity instead.
			// The other entries open here without a check.
			screen = IsLanding.Landing(context) ? MyPaikeActivity.class : LandingActivity.class;
		} else if (v.getId() == R.id.mine_collect) {
			screen = MineColletActivity.class;
		} else if (v.getId() == R.id.mine_about) {
			screen = About.class;
		}
		if (screen != null) {
			startActivity(new Intent(context, screen));
		}
	}
}
