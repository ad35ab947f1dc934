/*
 * Shows the forum website in a WebView, with a looping frame animation over it until a page
 * finishes, and answers the page's file-upload requests. When the page asks for a file, the
 * WebChromeClient stores its callback in mUploadMessage and chooseFiles offers camera, album or
 * cancel in a popup. openCamera and openAlbum start an activity for a result, and onActivityResult
 * hands the resulting Uri, or null, back through that callback and clears it. The WebView is set
 * up only when AndroidUtils.checkInternet succeeds in onCreateView.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;

import com.example.picpopupwindow.SelectPicPopupWindow;
import com.velsania.android.library.AndroidUtils;
import com.velsania.android.library.zq.CameraTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 论坛的总视图层
 */
@SuppressLint("ValidFragment")
public class Forum_Fragment extends Fragment {
	
	/**
	 * Kept across onCreateView calls, so the layout is inflated once and then reused.
	 */
	private View view;                                   //自己的视图
	private MainActivity context;
	private AnimationDrawable animDrawable;              //帧动画
	private RelativeLayout bbs_load;                     
	private ImageView bbs_load_iv;
	private WebView bbs_webview;                         //加载论坛的View
	/**
	 * Callback of the page's pending file request; set by openFileChooser and cleared after each
	 * answer, so null means no request is waiting.
	 */
	private ValueCallback<Uri> mUploadMessage;           
	private SelectPicPopupWindow menuWindow;             //上传文件和上传图片选择择的
	/**
	 * Request codes that tell onActivityResult whether the album or the camera is answering.
	 */
	private  static final int FILECHOOSER_RESULTCODE = 1;  
	private  static final int FILECHOOSER_CAMERA = 2;
	/**
	 * Set in openCamera before the camera starts and read when its result arrives.
	 */
	private String mCameraFilePath;                      //拍完照返回的位置
	private CameraTool cameraTool;                       //工具
	private List<String> list;                           //存放弹窗的选项
	private InputMethodManager inputManager;             //软键盘
	private boolean isNet;
	private Uri uri;
    /**
     * Empty constructor for when the system re-creates the fragment; context is then taken from
     * getActivity in onCreateView.
     */
    public Forum_Fragment() {}
	/**
	 * Fragment的构造方法
	 * 
	 */
	public Forum_Fragment(MainActivity context) {
		this.context = context;
	}
	/*********
	 * 返回自己的view
	 *****************/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Replaces any context given to the constructor with the attached activity, so both
		// constructors end up with the same context.
		context = (MainActivity) getActivity();
		if (view == null) {
			view = inflater.inflate(R.layout.bbs, container, false);
		}	
		// Without a connection init is skipped: the layout is returned, but no page loads and the
		// input manager and popup labels stay unset.
		isNet = AndroidUtils.checkInternet(context);
		if (isNet) {
			init();
		}
		return view;
	}
    /**********************************
     * 初始化
     **********************************/
	@SuppressLint("SetJavaScriptEnabled") public void init(){
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		list = new ArrayList<String>();
		list.add("拍照");
		list.add("从相册选择");
		bbs_load = (RelativeLayout) view.findViewById(R.id.bbs_load);
		bbs_load.setVisibility(View.VISIBLE);
		bbs_load_iv = (ImageView) view.findViewById(R.id.bbs_load_iv);
		// The loading overlay and its animation start here and are stopped in onPageFinished.
		bbs_load_iv.setBackgroundResource(R.anim.animation);
		animDrawable = (AnimationDrawable) bbs_load_iv.getBackground();
		animDrawable.start();
		bbs_webview = (WebView) view.findViewById(R.id.bbs_webview);
		bbs_webview.getSettings().setSupportZoom(true);                 //设置放大和缩小按钮
		bbs_webview.getSettings().setBuiltInZoomControls(true);
		bbs_webview.getSettings().setJavaScriptEnabled(true);
		bbs_webview.getSettings().setDefaultTextEncodingName("UTF-8"); // 设置web页面的字符编码
		bbs_webview.setWebViewClient(new WebViewClient(){              // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为，使网页用WebView打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器  
                view.loadUrl(url);
                // Returning true after loading the URL here keeps every link inside this WebView.
                return true;
            }
        
            public void onPageFinished(WebView view, String url) {  
                 // Runs after each finished page; the overlay is shown only once, in init, so
                 // later calls stop an animation that has already stopped and hide a view that is
                 // already hidden.
                 animDrawable.stop();
                 bbs_load.setVisibility(View.GONE); 
                 super.onPageFinished(view, url);
            }
        });
		bbs_webview.setWebChromeClient(new WebChromeClient(){
			/**********************为网页的文件选择器重写方法**********************************/ 
		    public void openFileChooser(ValueCallback<Uri> uploadMsg) {  
		        // All three variants store the page's callback and open the same chooser; the
		        // accept type and capture values are not used.
		        mUploadMessage = uploadMsg;  
		        chooseFiles();
		    }  		    
		    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {  
		        mUploadMessage = uploadMsg;  
		        chooseFiles();
		    }  
		  
		    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		        mUploadMessage = uploadMsg;  
		        chooseFiles();
		    } 		
	    });	    
	    bbs_webview.loadUrl("http://bbs.forum.example/");
	}
	/**************************************
	 * 为网页的文件选择器选择本地图片
	 ********************************************/
	@SuppressWarnings("deprecation")
	public void chooseFiles(){
		// Hides the soft keyboard of the focused view before the popup appears.
		inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),  
		0);
		// 实例化SelectPicPopupWindow
		menuWindow = new SelectPicPopupWindow(context,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tag 0 starts the camera and tag 1 the album; each case dismisses the popup
				// before acting.
				switch (((Integer) v.getTag())) {
				case 0:
					menuWindow.dismiss();
					openCamera();                                         //开启相机拍照                               								
					break;
				case 1:
					menuWindow.dismiss();
					openAlbum();                                          //打开相册选择图片
					break;
				case 2:
					menuWindow.dismiss();
					mUploadMessage.onReceiveValue(null);                  //取消：通知网页没有选择文件
					mUploadMessage = null;
					break;
				}
			}
		},list);          
		// 显示窗口
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);	
		View menuView = inflater.inflate(R.layout.bbs,null, true);	
		menuWindow.showAtLocation(menuView, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/*********************
	 * 相册
	 ******************/
	public void openAlbum(){
		// The album and the camera both require mounted external storage; otherwise only a toast
		// is shown.
		if (verifySdCard()) {			
			Intent intent = new Intent();
	        intent.setType("image/*");
	        intent.setAction(Intent.ACTION_GET_CONTENT);
	        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
		}else {
			Toast.makeText(context, "请安装SDcard！",Toast.LENGTH_LONG).show();
		}
	}
	 /*********************
	  * 相机
	  *****************/
	public void openCamera(){
		if (verifySdCard()) {		
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);   
		File imagesDir = new File(dcim.getPath()+"/Images/");
		// mkdirs creates DCIM/Images if it is missing; the photo is named with the current time in
		// milliseconds plus ".jpg".
		imagesDir.mkdirs();
		mCameraFilePath = imagesDir.getPath()+File.separator+System.currentTimeMillis()+".jpg";//根据系统时间生成文件名
		// EXTRA_OUTPUT asks the camera app to write the image to this file, so the remembered
		// path, not the returned intent, identifies the photo.
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
		startActivityForResult(intent, FILECHOOSER_CAMERA);
		} else {
			Toast.makeText(context, "请安装SDcard！",Toast.LENGTH_LONG).show();
		}
	}
	/*******************
	 * 对返回文件路径的处理
	 *******************************/
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILECHOOSER_RESULTCODE) {  
	           // With no waiting callback there is nothing to answer, so the result is dropped.
	           if (null == this.mUploadMessage) {  
	               return;  
	           }  
	           // A cancelled pick, or one that returns no data, gives null.
	           Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
	           // 没有选择图片时通知网页，结束本次选择
	           if (result == null) {
	               mUploadMessage.onReceiveValue(null);
	               mUploadMessage = null;
	               return;
	           }
	           // 返回一个路径,通知网页收到刚刚选择的文件了 
	           /**************************
	            * 如果是打开相册选择图片,上传
	            **************************/
	           String[] proj = { MediaStore.Images.Media.DATA };
	           Cursor actualimagecursor = context.managedQuery(result, proj, null,null, null);               
	           int actual_image_column_index = actualimagecursor == null ? -1 : actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);  // 获得图片路径所在列的索引值（文档、云端的地址没有这一列）
	           String img_path = actual_image_column_index >= 0 && actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null; // 将光标移至开头，根据索引值获取图片路径
		       // A gallery item whose DATA column holds /sdcard/DCIM/a.jpg is passed on as that
		       // plain path, while an item whose query has no such column, or returns no row, is
		       // passed on as the original content Uri.
		       Uri result1 = img_path == null ? result : Uri.parse(img_path);	// 查不到路径时把选中的地址本身交给网页
		       mUploadMessage.onReceiveValue(result1);
		       mUploadMessage = null;
	        }  
	    
	       if (requestCode == FILECHOOSER_CAMERA) {  
	           if (null == this.mUploadMessage  ) {
	               return;  
	           }  
	           // The Uri built from the remembered path has no file: scheme; a cancelled capture
	           // sends null, which releases the page's pending request.
	           Uri result2 = resultCode == Activity.RESULT_OK ? Uri.parse(mCameraFilePath) : null;    //通过(获得)该照片的路径来生成Uri，没拍照返回时为null
	           mUploadMessage.onReceiveValue(result2);    // 返回一个路径,通知网页收到刚刚拍摄的照片了
	           mUploadMessage = null;
	       }
	}
	//判断是否有SD卡
public Boolean verifySdCard(){
	Boolean b = false;  
	// Returns true only when external storage is mounted, creating its root directory if it does
	// not exist.
	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {    
	     File path = new File(Environment.getExternalStorageDirectory() + File.separator ); 
	     if (!path.exists()){  
	    	 path.mkdirs();
	     }
	         b = true;   
	    } else {
	    	b = false;
	    }
	return b;
	}
}
