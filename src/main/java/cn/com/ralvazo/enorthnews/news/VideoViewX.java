package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The full-screen player's VideoView (layout news_view_video): it fills the space it is given instead of
 * keeping the video's aspect ratio.
 */
public class VideoViewX extends VideoView {

	public VideoViewX(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize(0, spec) takes the spec's size for EXACTLY and AT_MOST, so the video
		// stretches. Under UNSPECIFIED it measures 0.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
