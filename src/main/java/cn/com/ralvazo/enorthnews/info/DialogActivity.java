/*
 * Shows a two-option payment picker. Tapping either row sets payType to 0 or 1 and swaps the
 * checked and unchecked images on the two icons. The OK button returns payType to the caller in an
 * Intent with result code 100. Cancel closes the screen without setting any result.
 */
package cn.com.ralvazo.enorthnews.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.ralvazo.enorthnews.R;

public class DialogActivity extends Activity {

	private RelativeLayout mydialog_zifubao;

	private RelativeLayout mydialog_weixin;

	private Button mydiaolog_cancle;

	private Button mydiaolog_ok;

	private ImageView mydialog_zfbiv;

	private ImageView mydialog_wxiv;

	/**
	 * Starts at 0, the value the first row sets, so pressing OK without tapping either row still
	 * returns 0. The row handlers only ever assign 0 or 1.
	 */
	private int payType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		mydialog_zifubao = (RelativeLayout) findViewById(R.id.mydialog_zifubao);
		mydialog_weixin = (RelativeLayout) findViewById(R.id.mydialog_weixin);
		mydiaolog_cancle = (Button) findViewById(R.id.mydiaolog_cancle);
		mydiaolog_ok = (Button) findViewById(R.id.mydiaolog_ok);
		mydialog_zfbiv = (ImageView) findViewById(R.id.mydialog_zfbiv);
		mydialog_wxiv = (ImageView) findViewById(R.id.mydialog_wxiv);
		mydiaolog_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// No setResult call is made here, so the caller receives Android's default
				// canceled result with no data.
				finish();
			}
		});
		mydiaolog_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("payType", payType);
				// The caller must check for result code 100 and read the int extra payType. That
				// extra is never present on the cancel path.
				setResult(100, intent);
				System.out.println("type==" + payType);
				finish();
				
			}
		});
		mydialog_zifubao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each row handler sets both icons, not just its own, so exactly one icon shows
				// checked after any tap.
				payType = 0;
				mydialog_zfbiv.setImageDrawable(getResources()
						.getDrawable(R.drawable.checked));
				mydialog_wxiv.setImageDrawable(getResources()
						.getDrawable(R.drawable.unchecked));
			}
		});
		mydialog_weixin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				payType = 1;
				mydialog_zfbiv.setImageDrawable(getResources()
						.getDrawable(R.drawable.unchecked));
				mydialog_wxiv.setImageDrawable(getResources()
						.getDrawable(R.drawable.checked));
			}
		});
	}
}
