/*
 * Binds a list of Events_Model to rows of broadcastingstation_activitylist_item. Each row gets its
 * title, online/offline label, time range, place, favorite and apply counts, and an image loaded
 * through FinalBitmap. A null list counts as empty, and every getView call inflates a new row, so
 * no state carries over between rows.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyActivity_Adapter extends BaseAdapter {
    private Context context;
    private List<Events_Model> list;
    private FinalBitmap finalBitmap;
    private SimpleDateFormat dateFormat_TimeAndDate;// 时间戳格式化（日期+时间）
    private SimpleDateFormat dateFormat_Time;// 时间戳格式化（时间）
    private SimpleDateFormat dateFormat_Date;// 时间戳格式化（日期）

    /**
     * The list is kept by reference, so rows the caller appends show up after
     * notifyDataSetChanged.
     */
    public MyActivity_Adapter(List<Events_Model> list, Context context) {
        this.context = context;
        this.list = list;
        finalBitmap = FinalBitmap.create(context);
        dateFormat_TimeAndDate = new SimpleDateFormat("MM月dd日 HH:mm");
        dateFormat_Time = new SimpleDateFormat("HH:mm");
        dateFormat_Date = new SimpleDateFormat("MM月dd日");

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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.broadcastingstation_activitylist_item, null);
        ImageView activitylist_iv = (ImageView) v.findViewById(R.id.activitylist_iv);
        TextView actitylist_tv_title = (TextView) v.findViewById(R.id.actitylist_tv_title);
        TextView activitylist_tv_type = (TextView) v.findViewById(R.id.activitylist_tv_type);
        TextView activitylist_tv_time = (TextView) v.findViewById(R.id.activitylist_tv_time);
        TextView activitylist_tv_address = (TextView) v.findViewById(R.id.activitylist_tv_address);
        TextView activitylist_tv_interestenum = (TextView) v.findViewById(R.id.activitylist_tv_interestenum);
        TextView activitylist_tv_joinnum = (TextView) v.findViewById(R.id.activitylist_tv_joinnum);

        actitylist_tv_title.setText(list.get(position).getTitle());
        // Offline must be non-null: "1" shows as offline, "0" as online, and any other value keeps
        // the layout's default text.
        String type = list.get(position).getOffline();
        if (type.equals("1")) {
            activitylist_tv_type.setText("线下活动");
        } else if (type.equals("0")) {
            activitylist_tv_type.setText("线上活动");
        }
        // Start and finish are strings of whole seconds, multiplied by 1000 for Date; a
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        long startTime = Long.parseLong(list.get(position).getStarttime());
        long finishTime = Long.parseLong(list.get(position).getFinishtime());
        String time;
        // Spans of a day (86400 s) or more show dates only; shorter ones show the start date and
        // time and the end time. finish - start = 7200 gives the form MM月dd日 HH:mm-HH:mm, and
        // 172800 gives MM月dd日-MM月dd日.
        if (finishTime - startTime >= (24 * 3600)) {
            time = dateFormat_Date.format(new Date(startTime * 1000)) + "-" + dateFormat_Date.format(new Date(finishTime * 1000));
        } else {
            time = dateFormat_TimeAndDate.format(new Date(startTime * 1000)) + "-" + dateFormat_Time.format(new Date(finishTime * 1000));
        }
        activitylist_tv_time.setText(time);
        activitylist_tv_address.setText(list.get(position).getPlace());
        activitylist_tv_interestenum.setText(list.get(position).getFavorite());
        activitylist_tv_joinnum.setText(list.get(position).getApplynumber());
        // FinalBitmap loads getImglist() into the row's image view.
        finalBitmap.display(activitylist_iv, list.get(position).getImglist());
        return v;
    }

}
