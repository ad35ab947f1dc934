/*
 * Lets a logged-in user post a photo with a title and text to the forum plugin endpoint. Tapping
 * paike_upload_back opens a picker popup that hands off to CameraTool, and the picked image comes
 * back through onActivityResult and OnCameraResponse, which keeps the bitmap and its path when
 * size is under 1024. The upload button checks login, title, content and image in that order,
 * reads the saved user's token and posts through FinalHttp; an empty "error" in the reply closes
 * the screen with result code 100, while other replies or network failures show a toast.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.example.picpopupwindow.SelectPicPopupWindow;
import com.velsania.android.library.zq.CameraTool;
import com.velsania.android.library.zq.Object_Operation;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * Implements CameraToolProtocol so CameraTool can report a picked picture back through
 * OnCameraResponse.
 */
public class PaikeUpLoadActivity extends Activity implements
		View.OnClickListener, CameraTool.CameraToolProtocol {

	// 天气图标 返回paikeActivity
	private ImageView paike_upload_weather_pic;

	/**
	 * Tapping this view opens the image picker; it is hidden once a picture is accepted.
	 */
	private ImageView paike_upload_back;

	// 显示选择的图片
	private ImageView paike_upload_ImageView;
	
	/**
	 * Shown when an upload starts and hidden again on either a server reply or a network failure.
	 */
	private ProgressBar paike_upload_progressBar;

	// 快速上传 标题
	private EditText paike_upload_fast_replay_title;

	// 快速上传 编辑内容快速上传
	private EditText paike_upload_fast_replay_content;

	// 快速上传按钮
	private ImageView paike_upload_fast_reply_btn;

	private InputMethodManager inputManager; // 输入法管理对象

	// -----------------------------------基本参数---------------------------------
	private String token;

	/**
	 * Trimmed text of the two EditTexts, captured at the upload tap and read by upDatePhoto.
	 */
	private String title;
	private String content;

	// ----------------------------------对象 是否登陆------------------------------------
	private User_Model user_Model;

	private boolean isLanding;
	
	protected Bitmap bmp = null; // 选择的图片的bitmap
	protected String bmpPath = null; // 图片的路径

	// 弹出选择图片popupview
	private SelectPicPopupWindow menuWindow;

	// 弹出选择图片布局
	private List<String> list;

	// 拍照 和 本地相册选择 组件
	private CameraTool cameraTool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paike_upload);

		init();
	}

	/**
	 * Must run after setContentView, since it looks up views in the paike_upload layout; the two
	 * labels added at the end go to the picker popup, camera first, album second.
	 */
	private void init() {

		paike_upload_weather_pic = (ImageView) findViewById(R.id.paike_upload_weather_pic);
		paike_upload_back = (ImageView) findViewById(R.id.paike_upload_back);
		paike_upload_ImageView = (ImageView) findViewById(R.id.paike_upload_ImageView);
		paike_upload_progressBar = (ProgressBar) findViewById(R.id.paike_upload_progressBar);
		paike_upload_fast_replay_title = (EditText) findViewById(R.id.paike_upload_fast_replay_title);
		paike_upload_fast_replay_content = (EditText) findViewById(R.id.paike_upload_fast_replay_content);
		paike_upload_fast_reply_btn = (ImageView) findViewById(R.id.paike_upload_fast_reply_btn);

		paike_upload_weather_pic.setOnClickListener(this);
		paike_upload_back.setOnClickListener(this);
		paike_upload_fast_reply_btn.setOnClickListener(this);

		cameraTool = new CameraTool(this, this);

		inputManager = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		list = new ArrayList<String>();
		list.add("拍照");
		list.add("从相册选择");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.paike_upload_weather_pic) { // 点击返回 不上传 直接返回
			finish();
		} else if (v.getId() == R.id.paike_upload_back) { // 点击显示图片 弹出选择图片
			// Hides the keyboard before the popup appears; this call needs a focused view, since
			// it asks it for its window token.
			inputManager.hideSoftInputFromWindow(this
					.getCurrentFocus().getWindowToken(), 0);
			menuWindow = new SelectPicPopupWindow(PaikeUpLoadActivity.this,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The clicked view's tag is cast to Integer: 0 opens the camera, 1 the
							// gallery, 2 only closes the popup, and the popup is dismissed before
							// CameraTool starts.
							switch ((Integer) v.getTag()) {
							case 0:
								menuWindow.dismiss();

								cameraTool.getPhotoFromCamera();

								break;
							case 1:
								menuWindow.dismiss();

								cameraTool.getPhotoFromGallery();

								break;
							case 2:
								menuWindow.dismiss();

								break;
							default:
								break;
							}
						}
					}, list);

			// A fresh copy of the paike_upload layout is inflated only to serve as the parent view
			// for showAtLocation, which places the popup at the bottom centre.
			LayoutInflater inflaterDl = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			ViewGroup layoutss = (ViewGroup) inflaterDl.inflate(
					R.layout.paike_upload, null, true);
			menuWindow.showAtLocation(layoutss, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (v.getId() == R.id.paike_upload_fast_reply_btn) { // 点击上传
			/**
			 * 判断是否登陆，是否有图片，标题、内容是否为空，然后上传图片
			 */

			title = paike_upload_fast_replay_title.getText().toString().trim();
			content = paike_upload_fast_replay_content.getText().toString()
					.trim();

			// Login is checked first; when it fails the user is sent to LandingActivity and no
			// field is validated.
			isLanding = IsLanding.Landing(this);

			if (isLanding) {
				// Checks run title, content, then image, and only the first failing one shows a
				// toast.
				if (title.equals("")) {
					Toast.makeText(PaikeUpLoadActivity.this, "标题不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (content.equals("")) {
					Toast.makeText(PaikeUpLoadActivity.this, "内容不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (bmp == null) {
					Toast.makeText(PaikeUpLoadActivity.this, "请选择图片！",
							Toast.LENGTH_SHORT).show();
				} else {
					paike_upload_progressBar.setVisibility(View.VISIBLE);

					// The saved user object is read from user.obj under Constant.USERFILE; if it
					// can't be read, nothing is sent.
					user_Model = (User_Model) Object_Operation
							.open(Constant.USERFILE + File.separator
									+ "user.obj");
					if (user_Model != null) {
						token = user_Model.getUtoken(); // 得到登陆成功之后的token
						// 上传图片
						upDatePhoto();
					}
				}
			} else {

				Intent intent = new Intent(PaikeUpLoadActivity.this,
						LandingActivity.class);
				startActivity(intent);
			}
		}

	}

	/**
	 * finalhttp 上传图片、标题和内容
	 */
	private void upDatePhoto() {

		// HttpUtils.Replay builds the form from the token, title, content and local image path;
		// the remaining arguments are fixed strings.
		AjaxParams params = HttpUtils.Replay("enorthapp:paike", "replay", "1",
				"enorthnews", token, title, content, bmpPath, "android", "",
				"enorthbbsappapi");

		FinalHttp finalHttp = new FinalHttp();

		finalHttp.post("http://bbs.forum-site.example/plugin.php", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply body is cast to String and expected to be a JSON object with
						// an "error" key.
						String back = (String) t;

						JSONObject object = null;
						try {
							object = new JSONObject(back);
						} catch (Exception e) {
						}
						// error stays null when the body isn't a JSON object or lacks the key;
						// null or any non-empty text counts as failure.
						String error = null;
						try {
							error = object.getString("error");
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							object.getString("message");
						} catch (Exception e) {
							e.printStackTrace();
						}

						paike_upload_progressBar.setVisibility(View.GONE);

						// Success is an empty error string, e.g. {"error":""}; the code 100 and an
						// empty Intent go back to the activity that started this one for a result.
						if (error != null && error.equals("")) {
							Toast.makeText(PaikeUpLoadActivity.this, "上传成功",
									Toast.LENGTH_LONG).show();
							
							
							Intent intent = new Intent();
							
							setResult(100, intent);
							
							finish();
						} else {
							// A non-empty error text is shown as the toast message.
							Toast.makeText(PaikeUpLoadActivity.this, error,
									Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						paike_upload_progressBar.setVisibility(View.GONE);
						Toast.makeText(PaikeUpLoadActivity.this, "上传失败，请检查网络！",
								Toast.LENGTH_LONG).show();
					}
				});

	}

	// ----------------回调：根据状态码返回的消息
	/**
	 * 重载 onActivityResult：获得拍照 或者 图片选择
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to CameraTool first, which is how a camera or gallery reply
		// reaches OnCameraResponse.
		cameraTool.ActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void OnCameraResponse(double size, Bitmap bitmap, String imgPath,
			int state) { // 获得bitmap的状态回调
		// Any state other than these three is ignored.
		switch (state) {
		case SUCCESS: {
			if (bitmap != null) {

				// Only a picture with size under 1024 is kept, a limit the toast calls 1MB; a
				// rejected picture leaves any earlier choice in bmp and bmpPath untouched.
				if (size < 1024) {

					// 传递参数的时候使用 imgPath
					bmpPath = imgPath;
					paike_upload_back.setVisibility(View.GONE);
					// ------------------------直接设置返回的bitmap---------------------------
					paike_upload_ImageView.setImageBitmap(bitmap);
					bmp = bitmap;
				} else {
					Toast.makeText(this, "请上传小于1MB大小照片！", Toast.LENGTH_LONG).show();
				}
			} else {
				Log.e("jdfjsoljflosdjflksdjf", "djfkdsjfjsk");
			}
			break;
		}
		case UNSDCARD: {
			Toast.makeText(this, "装载sd卡失败", Toast.LENGTH_LONG).show();
			break;
		}
		case FAILED: {
			Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG).show();
			break;
		}
		}
	}

	/**
	 * 重写onTouchEvent方法，隐藏输入法
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by a child view reach here; on ACTION_DOWN the keyboard is
		// hidden when some view has focus and a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics page timing; this call and the one in onPause below are made as a pair.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
