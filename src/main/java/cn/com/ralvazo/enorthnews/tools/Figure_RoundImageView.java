package cn.com.ralvazo.enorthnews.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView drawn inside a circle (the avatar of a comment row).
 */
public class Figure_RoundImageView extends ImageView {
	private Path circle = new Path();

	public Figure_RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt on each draw so it follows size changes. Its radius is half the
		// shorter side: 80×60 gives radius 30 around (40, 30).
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip is set before super.onDraw, so the image is drawn only inside the circle.
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
