/*
 * Drag and zoom both rebuild the matrix on each move from the copy saved when the gesture or zoom
 * began, then apply the current offset or scale to it. The result is written back to the view on
 * every event, so changes never pile up between moves.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片多点触控: one finger drags the picture, two fingers zoom it, by changing the ImageView's matrix (the
 * view uses scaleType "matrix").
 */
public class PicMulTouch implements View.OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private int mode = NONE;
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * Holds the drag start point, the finger spacing when the zoom began, and the midpoint the
	 * zoom is centred on.
	 */
	private float startX, startY, startSpacing, midX, midY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starts from the view's current matrix, so an earlier drag or zoom is kept rather
			// than reset.
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			startX = event.getX();
			startY = event.getY();
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startSpacing = spacing(event);
			// A spacing of 10 px or less is ignored, which also keeps a near-zero divisor out of
			// the scale ratio below.
			if (startSpacing > 10f) {
				savedMatrix.set(matrix);
				midX = (event.getX(0) + event.getX(1)) / 2;
				midY = (event.getY(0) + event.getY(1)) / 2;
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			} else if (mode == ZOOM) {
				float spacing = spacing(event);
				if (spacing > 10f) {
					matrix.set(savedMatrix);
					// The scale is the ratio to the starting spacing: fingers moving from 100 px
					// to 150 px apart give a scale of 1.5 around the midpoint.
					float scale = spacing / startSpacing;
					matrix.postScale(scale, scale, midX, midY);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		}
		view.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		if (event.getPointerCount() < 2) {
			return 0f;
		}
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
