/*
 * Supplies one page per FigureCoolDetail_Model to a ViewPager, inflating each page with its title,
 * remote picture, abstract and an "n/total" counter. The page view itself is the key object that
 * isViewFromObject matches and destroyItem removes. It also holds helpers for two-finger distance
 * and midpoint, and fields for gesture state.
 */
package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class FigureCoolDetailAdapter extends PagerAdapter {
	private List<FigureCoolDetail_Model> list;
	private Context context;
	private int screenW;
	private int screenH;

	public FigureCoolDetailAdapter(Context context, ViewPager viewPager,
			List<FigureCoolDetail_Model> list) {
		this.context = context;
		this.list = list;
		List<View> listView = new ArrayList<View>();
		screenW = new MySharedPreferences(context)
				.getSharedPreferencesContent_screenW();
		screenH = new MySharedPreferences(context)
				.getSharedPreferencesContent_screenH();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are the same
		// object.
		return view == object;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// A new holder is built for each page and never stored, so it only groups that page's view
		// lookups.
		ViewHolder holder = new ViewHolder();
		RelativeLayout rl = null;
		if (position < list.size()) {
			rl = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.figuredetailitem, null);
			holder.figuredetailitem_title = (TextView) rl
					.findViewById(R.id.figuredetailitem_title);
			holder.figuredetailitem_pic = (ImageView) rl
					.findViewById(R.id.figuredetailitem_pic);
			holder.figuredetail_abs = (TextView) rl
					.findViewById(R.id.figuredetail_abs);
			holder.figuredetail_num = (TextView) rl
					.findViewById(R.id.figuredetail_num);
			holder.figuredetailitem_title.setText(list.get(position)
					.getPag_title());
			FinalBitmap fb = FinalBitmap.create(context);
			String pic = list.get(position).getPag_src();
			fb.display(holder.figuredetailitem_pic, pic);
			holder.figuredetail_abs.setText(list.get(position).getPag_abs());
			// The counter is 1-based: position 0 of 5 images shows 1/5.
			holder.figuredetail_num.setText((position+1)+"/"+list.size());
		}
		
		((ViewPager) container).addView(rl, 0);
		return rl;
	}

	public class ViewHolder {
		TextView figuredetailitem_title;
		ImageView figuredetailitem_pic;
		TextView figuredetail_abs;
		TextView figuredetail_num;
	}

	private float spacing(MotionEvent event) {
		// Distance between the first two pointers, so the event must carry at least two; e.g.
		// (0,0) and (3,4) give 5.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	// 计算两点的中心点
	private void midPoint(PointF point, MotionEvent event) {
		// Sums the coordinates, then halves them; e.g. (100,200) and (300,400) give (200,300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * matrix and savedMatrix are separate Matrix objects, and each starts as the identity.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	// 不能移动和放大
	static final int NONE = 0;
	// 平移和放大
	static final int DRAG = 1;
	static final int ZOOM = 2;
	// 当前状态
	int mode = NONE;
	// 定义第一个按下的点，两只接触点的重点，以及出事的两指按下的距离
	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
}
