/*
 * Renders a block-structured topic page from a mixed list: BlockTitle objects become heading rows,
 * and every other item is cast to NewsBlock and shown with its title, abstract and the first of
 * its images. A fresh row is inflated on every getView call. Images are fetched by the FinalBitmap
 * instance made in the constructor.
 */
package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TopicMyListview_Adapter2 extends BaseAdapter{
	private Context context;
	private List<Object>list;
	private TextView topic_tv1;
	private ImageView topic_one_iv_left;
	private TextView topic_one_title_left;
	private TextView topic_one_abs_left;
	private LayoutInflater layoutInflater;
	private String type;//块类别
	private int screenW;
	private int imgsizeW;
	private int imgsizeH;
	private FinalBitmap finalBitmap;
	public TopicMyListview_Adapter2(Context context,List<Object>list){
		this.context=context;
		this.list=list;
		MySharedPreferences sPreferences=new MySharedPreferences(context);
		screenW=sPreferences.getSharedPreferencesContent_screenW();
		imgsizeW=(screenW-60)/3;
		imgsizeH=imgsizeW*3/4;
		//android-finalbitmap加载图片
		finalBitmap = FinalBitmap.create(context);
	}
	/**
	 * getView does not inflate through this field; it calls LayoutInflater.from(context) itself.
	 */
	public LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}
	public void setLayoutInflater(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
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

	@SuppressWarnings("null")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object object=list.get(position);
		// Clearing the passed-in view means the branch below always runs, so each position gets a
		// newly built row of the right layout and never a recycled one.
		convertView =null;
		if(convertView==null){
			if(object instanceof BlockTitle){
				convertView=LayoutInflater.from(context).inflate(R.layout.topic_word, null);
				topic_tv1=(TextView)convertView.findViewById(R.id.topic_tv1);
				// The block heading is shown with one leading space before it.
				topic_tv1.setText(" "+((BlockTitle)object).getBlocktitle());
			}
			else{
				// Any object that is not a BlockTitle must be a NewsBlock, otherwise this cast
				// throws ClassCastException.
				NewsBlock newsBlock=(NewsBlock)object;
				convertView=LayoutInflater.from(context).inflate(R.layout.quxiantopicitem, null);
				topic_one_iv_left=(ImageView)convertView.findViewById(R.id.topic_one_iv_left);
				topic_one_title_left=(TextView)convertView.findViewById(R.id.topic_one_title_left);
				topic_one_abs_left=(TextView)convertView.findViewById(R.id.topic_one_abs_left);
				// Only the first image of the block is shown; a block with no image list or an
				// empty one shows none.
				String firstImg=newsBlock.getImgs()==null||newsBlock.getImgs().isEmpty()?null:newsBlock.getImgs().get(0);
				// An empty string is skipped as well as null, so FinalBitmap is only called with a
				// non-empty URL; otherwise the image view keeps what its layout gives it.
				if(firstImg==null||"".equals(firstImg)){
				}
				else{
					finalBitmap.display(topic_one_iv_left, newsBlock.getImgs().get(0));
				}
				topic_one_title_left.setText(newsBlock.getTitle());
				topic_one_abs_left.setText(newsBlock.getAbs());
			}
		}
		return convertView;
	}
}
