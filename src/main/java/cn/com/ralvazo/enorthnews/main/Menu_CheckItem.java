package cn.com.ralvazo.enorthnews.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.enorthnews.R;

/**
 * One item of the bottom menu (Menu_CheckView): an image showing the item's normal or pressed drawable.
 */
public class Menu_CheckItem extends LinearLayout {
	private ImageView menu_item_iv;

	public Menu_CheckItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated into this layout itself, so menu_item_iv is found on this view.
		LayoutInflater.from(context).inflate(R.layout.menu_checkitem, this);
		menu_item_iv = (ImageView) findViewById(R.id.menu_item_iv);
	}

	/**
	 * resId is a drawable. The menu swaps between the normal and pressed ones.
	 */
	public void setImage(int resId) {
		menu_item_iv.setImageResource(resId);
	}
}
