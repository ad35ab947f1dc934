/*
 * Binds HotList_Model posts to forum_hottiezi_item2 rows without reusing views: getView inflates a
 * new row and looks up its views on every call and ignores convertView, so no visibility left by
 * an earlier post carries over. Post text is set first. The img JSON text is then parsed into the
 * shared pic URL array and parsed again as a JSONArray, whose length picks how many thumbnails
 * show. Unused slots next to shown images are INVISIBLE so the spacing stays fixed, and posts with
 * no images hide the picture strip entirely. All images load through one FinalBitmap created in
 * the constructor.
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

import org.json.JSONArray;

/**
 * @describe 热门帖子列表的适配器
 * 
 */
public class HotList_adapter5 extends BaseAdapter {
	private Context context;
	private List<HotList_Model> list;
	private FinalBitmap finalBitmap;
	private int screenW;
	private int imgsizeW;
	private int imgsizeH;
	private String[] pic = new String[10];
	private String img;

	public HotList_adapter5(Context context, List<HotList_Model> list) {
		this.context = context;
		this.list = list;
		List<String> asList = new ArrayList<String>();
		screenW = new MySharedPreferences(context)
				.getSharedPreferencesContent_screenW(); // 获取手机屏幕像素宽度
		// Thumbnail size is the screen width minus 60, split three ways, at 4:3; a width of 1080
		// gives 340 by 255.
		imgsizeW = (screenW - 60) / 3;
		imgsizeH = imgsizeW * 3 / 4;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 每次都重新创建布局，不复用convertView
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				// Because a fresh layout is inflated each time, no visibility reset is needed
				// before the branches below.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.forum_hottiezi_item2, null);
				ImageView hottiezi_item_img1 = (ImageView) convertView
						.findViewById(R.id.hotlist_item_img1);
				ImageView hottiezi_item_img2 = (ImageView) convertView
						.findViewById(R.id.hotlist_item_img2);
				ImageView hottiezi_item_img3 = (ImageView) convertView
						.findViewById(R.id.hotlist_item_img3);
				TextView hottiezi_item_name = (TextView) convertView
						.findViewById(R.id.hottiezi_item_name);
				TextView hottiezi_item_time = (TextView) convertView
						.findViewById(R.id.hottiezi_item_time);
				TextView hottiezi_item_bili = (TextView) convertView
						.findViewById(R.id.hottiezi_item_bili);
				TextView hottiezi_item_title = (TextView) convertView
						.findViewById(R.id.hotlist_item_title);
				LinearLayout hotlist_pic = (LinearLayout) convertView
						.findViewById(R.id.hotlist_pic);
				hottiezi_item_name.setText(list.get(position).getAuthor());
				hottiezi_item_time.setText(list.get(position).getDateline());
				// Replies and views are shown as "replies/views", for example "3/150".
				hottiezi_item_bili.setText(list.get(position).getReplies()
						+ "/" + list.get(position).getViews());
				img = list.get(position).getImg();
				// The raw img text is printed to standard output on every bind.
				System.out.println(img + "");
				// pic is replaced only when img is non-null and not "[]"; otherwise it keeps the
				// URLs from the previously bound row.
				if (img != null && !"[]".equals(img)) {
					pic = null;
					pic = NewsList_JsonAnalysis.getJSONParserResultArray(img);
				}
				JSONArray jsonArray = null;
				try {
					// The same string is parsed a second time to get its length, which picks the
					// branch below. Any parse exception is only logged, and the post counts as having
					// no images.
					jsonArray = new JSONArray(img);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// A parse failure or a null img leaves jsonArray null, which counts as zero
				// images.
				int length = jsonArray == null ? 0 : jsonArray.length();
				if (length == 0) {
					// With no images the container and all three views are GONE, so the row shows
					// only text.
					hotlist_pic.setVisibility(View.GONE);
					hottiezi_item_img1.setVisibility(View.GONE);
					hottiezi_item_img2.setVisibility(View.GONE);
					hottiezi_item_img3.setVisibility(View.GONE);
				} else if (length == 1) {
					// One image: the other two slots keep their space, and an empty first URL
					// removes the first slot with GONE.
					hottiezi_item_img2.setVisibility(View.INVISIBLE);
					hottiezi_item_img3.setVisibility(View.INVISIBLE);
					if (!"".equals(pic[0])) {
						try {
							finalBitmap.display(hottiezi_item_img1,
									pic[0]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img1.setVisibility(View.GONE);
					}
				} else if (length == 2) {
					// Two images: an empty URL turns its slot INVISIBLE, so the other image does
					// not shift into its place.
					hottiezi_item_img3.setVisibility(View.INVISIBLE);
					if (!"".equals(pic[0])) {
						try {
							finalBitmap.display(hottiezi_item_img1,
									pic[0]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img1.setVisibility(View.INVISIBLE);
					}
					if (!"".equals(pic[1])) {
						try {
							finalBitmap.display(hottiezi_item_img2,
									pic[1]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img2.setVisibility(View.INVISIBLE);
					}
				} else if (length == 3) {
					// Three images: each slot is either loaded from its URL or left INVISIBLE when
					// that URL is empty, which keeps the three-column spacing.
					if (!"".equals(pic[0])) {
						try {
							finalBitmap.display(hottiezi_item_img1,
									pic[0]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img1.setVisibility(View.INVISIBLE);
					}
					if (!"".equals(pic[1])) {
						try {
							finalBitmap.display(hottiezi_item_img2,
									pic[1]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img2.setVisibility(View.INVISIBLE);
					}
					if (!"".equals(pic[2])) {
						try {
							finalBitmap.display(hottiezi_item_img3,
									pic[2]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						hottiezi_item_img3.setVisibility(View.INVISIBLE);
					}
				}
				// The title is set last, after the image layout has been chosen.
				hottiezi_item_title.setText(list.get(position).getTitle());
			return convertView;
		
	}

}
