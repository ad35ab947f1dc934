/*
 * Binds HotList_Model posts to forum_hottiezi_item2 rows, and decides how many thumbnails to show
 * from the number of entries in the post's img JSON array. getView handles the img text in two
 * ways: NewsList_JsonAnalysis turns it into the shared pic array of URLs, and org.json's JSONArray
 * gives its length, which chooses the branch. Rows are recycled through a ViewHolder tag, and each
 * bind first resets the three image views to VISIBLE. Unused slots next to shown images become
 * INVISIBLE and keep their space, while a post with no images loses all three through GONE.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.news.NewsList_JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @describe 热门帖子列表的适配器
 * 
 */
public class HotList_adapter2 extends BaseAdapter {
	private Context context;
	private List<HotList_Model> list;
	/**
	 * The URLs of the post bound most recently; this field is shared across all rows and replaced
	 * whenever a post's img text is non-empty.
	 */
	private String[] pic = new String[10];
	private String type;
	private BbsContent_Mode model=null;
    public HotList_adapter2(Context context,List<HotList_Model> list) {
		this.context = context;
		this.list = list;
		List<String> asList = new ArrayList<String>();
	}

	@Override
	public int getCount() {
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
	 *当传人的View convertView（滚动条滑过会进行fling的动作，View会被重新利用，就不在创建（布局）对象，
	 *因此要注意，item会乱）
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONArray jsonArray = null;
		if(list != null){
			String imgs = list.get(position).getImg();
			// The URL array is refreshed only for a non-null, non-empty img value, which is then
			// also the source for the length check below.
			if (imgs != null && !"".equals(imgs)) {
				pic = null;
				pic = NewsList_JsonAnalysis.getJSONParserResultArray(imgs);
			}
		}
		type=list.get(position).getImg();
		ViewHolder holder;
		// A new row is inflated and its views cached in a ViewHolder; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.forum_hottiezi_item2, null);
			holder.hottiezi_item_img1 = (ImageView) convertView.findViewById(R.id.hotlist_item_img1);
			holder.hottiezi_item_img2 = (ImageView) convertView.findViewById(R.id.hotlist_item_img2);
			holder.hottiezi_item_img3 = (ImageView) convertView.findViewById(R.id.hotlist_item_img3);
			holder.hottiezi_item_name = (TextView) convertView.findViewById(R.id.hottiezi_item_name);
			holder.hottiezi_item_time = (TextView) convertView.findViewById(R.id.hottiezi_item_time);
			holder.hottiezi_item_bili = (TextView) convertView.findViewById(R.id.hottiezi_item_bili);
			holder.hottiezi_item_title=(TextView)convertView.findViewById(R.id.hotlist_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.hottiezi_item_title.setText(list.get(position).getTitle());
		holder.hottiezi_item_name.setText(list.get(position).getAuthor());
		holder.hottiezi_item_time.setText(list.get(position).getDateline());
		// Replies and views are joined with a slash, so 5 replies and 80 views read "5/80".
		holder.hottiezi_item_bili.setText(list.get(position).getReplies() + "/" + list.get(position).getViews());
			// FinalBitmap.create is called on every bind, and the result is used for this row's
			// image loads.
			FinalBitmap finalBitmap = FinalBitmap.create(context);
			String imgs = list.get(position).getImg();
			try {
				// A parse failure is only logged; jsonArray then stays null and the post counts as
				// having no images.
				jsonArray = new JSONArray(imgs);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The number of JSON entries picks the layout; for example a two-entry array gives
			// length 2, so pic[0] and pic[1] are shown and the third slot is INVISIBLE.
			int length = jsonArray == null ? 0 : jsonArray.length();
			// 复用的View可能被隐藏过，先恢复可见
			holder.hottiezi_item_img1.setVisibility(View.VISIBLE);
			holder.hottiezi_item_img2.setVisibility(View.VISIBLE);
			holder.hottiezi_item_img3.setVisibility(View.VISIBLE);
			// No images ("[]", or an img text that is empty or not a list): all three views are removed with GONE.
			if (length == 0) {
			holder.hottiezi_item_img1.setVisibility(View.GONE);
			holder.hottiezi_item_img2.setVisibility(View.GONE);
			holder.hottiezi_item_img3.setVisibility(View.GONE);
			} else if (length == 1) {
				// INVISIBLE rather than GONE keeps the empty slots' width, so a single image stays
				// at the size and place it has in a three-image row.
				holder.hottiezi_item_img2.setVisibility(View.INVISIBLE);
				holder.hottiezi_item_img3.setVisibility(View.INVISIBLE);
				try {
					// Load errors are only logged, and the row is returned with its text already
					// set.
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}		
			} else if (length == 2) {
				// Two images: the third slot keeps its space but shows nothing, and each remaining
				// load is wrapped on its own so that one failure does not block the other.
				holder.hottiezi_item_img3.setVisibility(View.INVISIBLE);
				try {
					
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					finalBitmap.display(holder.hottiezi_item_img2,
							pic[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (length == 3) {
				// Three images fill every slot, from pic[0] to pic[2] in order.
				try {
					finalBitmap.display(holder.hottiezi_item_img1,
							pic[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					finalBitmap.display(holder.hottiezi_item_img2,
							pic[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					finalBitmap.display(holder.hottiezi_item_img3,
							pic[2]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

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
		private TextView hottiezi_item_bili;
	}
}
