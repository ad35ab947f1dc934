/*
 * Reuses the joined-club adapter unchanged, so both grids share one cell layout and image loading.
 */
package cn.com.ralvazo.enorthnews.mine;

import java.util.List;

import android.content.Context;

/**
 * 我收藏的俱乐部（MyClub 的网格）：与已加入的俱乐部同样显示图标、名称、人数
 */
public class MyClub_Collect_Adapter extends MyClub_Join_Adapter {

	public MyClub_Collect_Adapter(Context context, List<Club_Medol> list) {
		super(context, list);
	}
}
