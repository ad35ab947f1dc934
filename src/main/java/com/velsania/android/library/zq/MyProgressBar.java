/*
 * Custom view that draws a gray ring, a green arc showing progress out of max, and a text label
 * inside. setProgress stores the value and triggers a redraw, but setMax does not.
 */
package com.velsania.android.library.zq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyProgressBar extends View {
	private Paint paint = new Paint();
	private RectF oval = new RectF();
	private int max;
	private int progress;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// 重新回调ondraw方法
		invalidate();
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 外层 圆
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(10f);
		paint.setStyle(Paint.Style.STROKE);
		// Drawing uses fixed pixel coordinates (center 100,100 and radius 55), which match the
		// 45..155 arc bounds below.
		canvas.drawCircle(100f, 100f, 55f, paint);

		// 内层 进度条
		paint.setColor(Color.GREEN);
		//oval为百分进度大小的部分
		oval.set(45f, 45f, 155f, 155f);
		// The arc starts at -90, straight up, and sweeps progress/max of a full turn; progress 30
		// with max 120 sweeps 90 degrees.
		canvas.drawArc(oval, -90f, 360 * ((float) (progress) / max), false, paint);

		// 重置
		paint.reset();
		paint.setStrokeWidth(3);
		paint.setTextSize(35);
		paint.setColor(Color.BLACK);
		// 显示百分比
		if (progress == max) {
			canvas.drawText("完成", 70, 110, paint);
		} else {
			canvas.drawText(progress + "%", 70, 110, paint);
		}
	}

}
