/*
 * Binds a list of HotList_Model posts to rows of the forum_hottiezi_item2 layout, showing author,
 * date, a replies/views count, title and up to three thumbnails. getView reuses a recycled row
 * through a ViewHolder kept in the row's tag. It reads the post's img text and fills the pic array
 * through NewsList_JsonAnalysis. The post's imgsize string then decides how many image views stay
 * visible. The img and pic fields are shared by every getView call, so each call overwrites them
 * for the row being bound, and all images load through one FinalBitmap created in the constructor.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.news.NewsList_JsonAnalysis;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * @describe 热门帖子列表的适配器
 * 
 */
public class HotList_adapter extends BaseAdapter {
	private Context context;
	private List<HotList_Model> list;
	private FinalBitmap finalBitmap;
	private int screenW;
	private int imgsizeW;
	private int imgsizeH;
	private String[] pic = new String[10];
	private String img;

	public HotList_adapter(Context context, List<HotList_Model> list) {
		this.context = context;
		this.list = list;
		List<String> asList = new ArrayList<String>();
		// The screen width comes from MySharedPreferences, so it is only as current as the value
		// last stored there.
		screenW = new MySharedPreferences(context)
				.getSharedPreferencesContent_screenW(); // 获取手机屏幕像素宽度
		// Splits the width, less 60 pixels, into three equal thumbnail slots using integer
		// division, with a 4:3 height; for example 720 gives (720 - 60) / 3 = 220 wide and 220 * 3
		// / 4 = 165 high.
		imgsizeW = (screenW - 60) / 3;
		imgsizeH = imgsizeW * 3 / 4;
		// One FinalBitmap instance serves every row this adapter binds.
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the ListView shows nothing instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list contents change.
		return position;
	}

	/**
	 * 当传人的View
	 * convertView（滚动条滑过会进行fling的动作，View会被重新利用，就不在创建（布局）对象，
	 * 因此要注意，item会乱）
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On first use the row is inflated without a parent, and its views are looked up once and
		// cached in a ViewHolder so that scrolling does not repeat findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_hottiezi_item2, null);
			holder.hottiezi_item_img1 = (ImageView) convertView
					.findViewById(R.id.hotlist_item_img1);
			holder.hottiezi_item_img2 = (ImageView) convertView
					.findViewById(R.id.hotlist_item_img2);
			holder.hottiezi_item_img3 = (ImageView) convertView
					.findViewById(R.id.hotlist_item_img3);
			holder.hottiezi_item_name = (TextView) convertView
					.findViewById(R.id.hottiezi_item_name);
			holder.hottiezi_item_time = (TextView) convertView
					.findViewById(R.id.hottiezi_item_time);
			holder.hottiezi_item_bili = (TextView) convertView
					.findViewById(R.id.hottiezi_item_bili);
			holder.hottiezi_item_title = (TextView) convertView
					.findViewById(R.id.hotlist_item_title);
			holder.hotlist_pic = (LinearLayout) convertView
					.findViewById(R.id.hotlist_pic);
			convertView.setTag(holder);
		} else {
			// A recycled row brings back the holder attached when it was first inflated, along
			// with whatever visibility and images the previous post left on it.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hottiezi_item_name.setText(list.get(position).getAuthor());
		holder.hottiezi_item_time.setText(list.get(position).getDateline());
		// Shows replies and views joined by a slash; for example 12 replies and 340 views display
		// as "12/340".
		holder.hottiezi_item_bili.setText(list.get(position).getReplies() + "/"
				+ list.get(position).getViews());
		img = list.get(position).getImg();
		// pic is only re-parsed when the post has images; for "[]" the parse is skipped because
		// the branch below hides every image.
		if (img != null && !"[]".equals(img)) {
			pic = null;
			pic = NewsList_JsonAnalysis.getJSONParserResultArray(img);
		}
		String imgsize = list.get(position).getImgsize();
		// 复用的View可能被隐藏过，先恢复可见
		holder.hotlist_pic.setVisibility(View.VISIBLE);
		holder.hottiezi_item_img1.setVisibility(View.VISIBLE);
		holder.hottiezi_item_img2.setVisibility(View.VISIBLE);
		holder.hottiezi_item_img3.setVisibility(View.VISIBLE);
		// An empty JSON list hides the whole picture strip as well as each image view, so the row
		// collapses to text only.
		if ("[]".equals(img)) {
			
			holder.hotlist_pic.setVisibility(View.GONE);
			holder.hottiezi_item_img1.setVisibility(View.GONE);
			holder.hottiezi_item_img2.setVisibility(View.GONE);
			holder.hottiezi_item_img3.setVisibility(View.GONE);
		} else if ("1".equals(imgsize)) {
			// With imgsize "1" only the first slot is used, and the other two are GONE, so they
			// take no space in the strip.
			holder.hottiezi_item_img2.setVisibility(View.GONE);
			holder.hottiezi_item_img3.setVisibility(View.GONE);
			// An empty URL in a slot hides that view instead of asking FinalBitmap to load
			// nothing.
			if (!"".equals(pic[0])) {
				try {
					// A failure while starting the image load is only logged, so the row still
					// returns with its text filled in.
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img1.setVisibility(View.GONE);
			}

		} else if ("2".equals(imgsize)) {
			// With imgsize "2" the third slot is removed, and the first two follow the same
			// empty-URL rule.
			holder.hottiezi_item_img3.setVisibility(View.GONE);
			if (!"".equals(pic[0])) {
				try {
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img1.setVisibility(View.GONE);
			}
			if (!"".equals(pic[1])) {
				try {
					finalBitmap.display(holder.hottiezi_item_img2,
							pic[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img2.setVisibility(View.GONE);
			}
		} else if ("3".equals(imgsize)) {
			// With imgsize "3" all three slots are filled from pic[0] to pic[2]; any imgsize
			// outside "1" to "3" matches no branch and leaves the views as reset above.
			if (!"".equals(pic[0])) {
				try {
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img1.setVisibility(View.GONE);
			}
			if (!"".equals(pic[1])) {
				try {
					finalBitmap.display(holder.hottiezi_item_img2,
							pic[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img2.setVisibility(View.GONE);
			}
			if (!"".equals(pic[2])) {
				try {
					finalBitmap.display(holder.hottiezi_item_img3,
							pic[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.hottiezi_item_img3.setVisibility(View.GONE);
			}
		}
		holder.hottiezi_item_title.setText(list.get(position).getTitle());
		return convertView;
	}

	// 内部类
	public class ViewHolder {
		private TextView hottiezi_item_name;
		private TextView hottiezi_item_title;
		private TextView hottiezi_item_time;
		private ImageView hottiezi_item_img1;
		private ImageView hottiezi_item_img2;
		private ImageView hottiezi_item_img3;
		/**
		 * The container holding the three image views; hiding it removes the whole picture area
		 * for posts with no images.
		 */
		private LinearLayout hotlist_pic;
		private TextView hottiezi_item_bili;
	}
}
