/*
 * Shows one picture full screen, taking its URL from JavaScriptinterface.viewPicUrl. A cached file
 * is decoded directly. If there is no cached file, or it decodes to null, or decoding throws,
 * SyncImageLoader fetches the image and calls back imageLoadListener. Either way,
 * adjustImgWidthHeight fits the image to the stored screen size through the ImageView matrix, and
 * PicMulTouch handles touch on the view.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;
import cn.com.ralvazo.enorthnews.utils.PicMulTouch;
import cn.com.ralvazo.enorthnews.utils.StrUtil;
import cn.com.ralvazo.enorthnews.utils.SyncImageLoader;

import com.umeng.analytics.MobclickAgent;

//浏览单个图片
public class NewsViewPicActivity extends Activity {
	private ImageView imageView;
	private Button btnButton;
	private ProgressBar pb;
	
	/**
	 * SyncImageLoader calls this with the loaded drawable or on error. Both callback paths hide
	 * the progress bar once they show an image.
	 */
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {		
		public void onImageLoad(Integer t, Drawable drawable) {			
			if (drawable != null ) {
				SyncImageLoader.drawableToBitmap(drawable);
				imageView.setImageBitmap(SyncImageLoader.drawableToBitmap(drawable));				
				adjustImgWidthHeight(drawable,imageView);
				pb.setVisibility(View.GONE);
			} 
		}
		public void onError(Integer t) {
			imageView.setImageResource(R.drawable.noimg);
			imageView.invalidate();
			pb.setVisibility(View.GONE);
		}
	};
	//调整图片大小
	public void adjustImgWidthHeight(Drawable draw,ImageView imgView) {		
		// Fits the image to the screen width, then shrinks it to the screen height if it comes out
		// too tall, keeping the aspect ratio. For 800x600 on a 1080x1920 screen: ratio 1.33,
		// height 810, both scales 1.35, shifted down by (1920-810)/2 = 555. For 600x1200: the
		// height of 2160 exceeds 1920, so the image becomes 960x1920 and is shifted right by 60.
		int width=draw.getIntrinsicWidth();
		int height=draw.getIntrinsicHeight();
		double bili=width*1.0/height*1.0;
		
		Matrix matrix = new Matrix();
		matrix.set(imgView.getImageMatrix());   /* 到matrix中 */
		int superW=new MySharedPreferences(this).getSharedPreferencesContent_screenW();		
		int current_Img_width=superW;
		int current_Img_height=(int)(current_Img_width/bili);
		
		int superH=new MySharedPreferences(this).getSharedPreferencesContent_screenH();
		
		if(current_Img_height>superH){
			current_Img_height=superH;
			current_Img_width=(int)(current_Img_height*bili);
		}
		float scale_x = ((float) current_Img_width) / width;  // x轴 缩放的 比例
        float scale_y = ((float) current_Img_height) / height;   // y轴 缩放的 比例
        matrix.postScale(scale_x, scale_y); /* 设置好缩放比例后，加入matrix中 进行缩放 */
        // When the width was not reduced, the image already spans the screen, so only the vertical
        // offset is needed.
        if(current_Img_width==superW){
        	matrix.postTranslate(0,(superH-current_Img_height)/2);
        } else {      	
        	matrix.postTranslate((superW-current_Img_width)/2,(superH-current_Img_height)/2);
        }       
        
        imgView.setImageMatrix(matrix);
        
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_view_pic);
		imageView = (ImageView) findViewById(R.id.news_view_pic_img);
		imageView.setOnTouchListener(new PicMulTouch());//添加触摸效果		
		pb = (ProgressBar) findViewById(R.id.news_view_pic_progressBar);
		
		String url = JavaScriptinterface.viewPicUrl;
		SyncImageLoader syncImageLoader= new SyncImageLoader();
		if(StrUtil.isNotNull(url)){
			String filename=SyncImageLoader.getFileName(url);
			
			// A cached file is shown at once, with the progress bar hidden. A null drawable or any
			// Throwable falls back to the network loader.
			if(SyncImageLoader.fileExist(filename))
				try {
					pb.setVisibility(View.GONE);

					Drawable d = SyncImageLoader.getImageDrawable(getBaseContext().getResources(), filename);
					if (d != null)
					{
						Bitmap b = SyncImageLoader.drawableToBitmap(d);
						imageView.setImageBitmap(b);
						adjustImgWidthHeight(d, imageView);
					}
					else
					{
						syncImageLoader.loadImage(getBaseContext(), 0, url, imageLoadListener);
					}
				} catch (Throwable e) {
					syncImageLoader.loadImage(getBaseContext(), 0, url, imageLoadListener);
				}
			else
				syncImageLoader.loadImage(getBaseContext(), 0, url, imageLoadListener);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each lifecycle hook reports to both analytics agents, so every onResume call is paired
		// with an onPause call.
		MobclickAgent.onResume(this);//友盟数据统计
		com.velsania.android.analysis.MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		com.velsania.android.analysis.MobclickAgent.onPause(this);
	}
}
