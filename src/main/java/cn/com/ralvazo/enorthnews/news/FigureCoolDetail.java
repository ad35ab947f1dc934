/*
 * Shows a pageable image gallery for one news item. It reads the newsId extra, picks a user id
 * from the login state, posts an image request, and parses the reply into a detail model and a
 * list of per-image models. That list goes to a FigureCoolDetailAdapter on the ViewPager. The
 * comment button opens the comment screen for the detail model, and the back button finishes with
 * a result code.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.velsania.android.library.zq.Object_Operation;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FigureCoolDetail extends Activity {
	private ViewPager figuredetail_viewpager;
	private ImageView figuredetail_back;
	private ImageView figuredetail_comment;
	private List<FigureCoolDetail_Model> model;
	private FigureCoolDetail_Model detail_model;
	private FigureCoolDetailAdapter adapter;
	private String newsId;
	private String uid = "";
	private boolean isLanding = false;
	private User_Model userModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finguredetail);
		init();
	}

	private void init() {
		// 获取登录状态
		isLanding = IsLanding.Landing(this);
		// When logged in, uid comes from the serialized user.obj under Constant.USERFILE, falling
		// back to "0" when no model is read or the model has no uid; when not logged in, uid stays
		// empty.
		if (isLanding) {
			userModel  =(User_Model) Object_Operation
					.open(Constant.USERFILE
							+ File.separator
							+ "user.obj");
			if (userModel!=null) {
				uid=userModel.getUid();
				if (uid==null) {
					uid="0";
				}
			}else {
				uid="0";
			}
		}
		
		// The starting intent must carry extras with a newsId string, since getExtras() returns
		// null on an intent with no extras.
		newsId = getIntent().getExtras().getString("newsId");
		model = new ArrayList<FigureCoolDetail_Model>();
		// Blank placeholder until the reply is parsed, so the comment button has a model to read
		// before the download finishes; if parsing returns null, the button then does nothing.
		detail_model = new FigureCoolDetail_Model();
		figuredetail_viewpager = (ViewPager) this.findViewById(R.id.figuredetail_viewpager);
		figuredetail_back = (ImageView) this.findViewById(R.id.figuredetail_back);
		figuredetail_comment = (ImageView) this.findViewById(R.id.figuredetail_comment);
		figuredetail_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(110, intent);
				finish();
			}
		});
		figuredetail_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (detail_model!=null) {
					Intent intent = new Intent(FigureCoolDetail.this,FigureCoolDetailComment.class);
					intent.putExtra("newsId", detail_model.getNewsid());
					startActivity(intent);
				}
			}
		});
		downLoad();
	}

	private void downLoad() {
		AjaxParams params = HttpUtils.getImages(
				"newsimage",newsId,uid,"2.0");
		System.out.println("图库-=" +params);
		FinalHttp fh = new FinalHttp();
		fh.post("http://api.newsportal.example/pub3g/apiv2.do", params,
				new AjaxCallBack<Object>()
				{

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						String back=(String)t;
						detail_model=FigureCoolDetail_JsonAnalysis.FigureCoolDetail_JsonAnalysis(back);
						// Pages are set up only when the detail model parses and its imgs string
						// yields at least one image; otherwise the pager stays empty.
						if (detail_model!=null) {
							String imgs=detail_model.getImgs();
							model=FigureCoolDetail_JsonAnalysis.PerImages(imgs);
							if (model!=null && model.size()>0) {
								adapter = new FigureCoolDetailAdapter(
										FigureCoolDetail.this,
										figuredetail_viewpager, model);
								figuredetail_viewpager.setAdapter(adapter);
							}	
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failure does nothing beyond the base callback, so the pager stays
						// empty.
						super.onFailure(t, errorNo, strMsg);
					}
			
		});
	}
	protected void onResume() {
		super.onResume();
		// Resume and pause are both forwarded to the two MobclickAgent classes, in matching pairs.
		MobclickAgent.onResume(this);
		 com.velsania.android.analysis.MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		 com.velsania.android.analysis.MobclickAgent.onPause(this);
	}
}
