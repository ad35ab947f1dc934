/*
 * Shows a topic page: a horizontal row of channel buttons above a news list, each filled by its
 * own POST request to the same API endpoint. Both requests start only after init and only when the
 * device reports a network connection. Each response is parsed in its request callback and handed
 * to the Handler as a Message: what 0 carries the news list and what 1 the channel list, so view
 * changes happen in handleMessage. Tapping a channel button highlights it and opens
 * AreaDetailActivity for that channel. Tapping a news row that is a NewsBlock opens
 * NewsDetailActivity with its id.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.application.MyApplication;
import cn.com.ralvazo.enorthnews.utils.HttpUtils;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;
import cn.com.ralvazo.enorthnews.utils.persistence.ReflectUtil;

import com.velsania.android.library.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

/**专题activity
 */
public class NewsTopicActivity extends Activity {
    /**
     * Channels from the last what-1 message. Index i here matches button i in btnList, and the
     * button click listener relies on that.
     */
    private List<Area_fragment_model> list;
    /**
     * Starts empty and is replaced by the parsed response in downList. The adapter receives this
     * same list, so row positions in the item click listener index it directly.
     */
    private List<Object> newsList_model;        // 获取数据的集合
    /**
     * Set once in init. When false, neither request is made and the page shows only its title.
     */
    boolean isNet;
    /**
     * Channel id from the launching Intent, sent as a parameter of both requests.
     */
    String tagid;
    private String title;
    /**
     * Created in init on the thread running onCreate. The request callbacks post Messages to it
     * instead of touching views themselves.
     */
    private Handler handler;
    private ListView newsTopiclistview;
    private int screenW;
    private LinearLayout topic_horiz_layout;

    private ImageView activity_news_topic_back;
    private TextView activity_news_topic_title;
    private Button topic_btn;
    /**
     * Cleared and refilled on each what-1 message; each entry holds its label TextView as child 0.
     */
    private List<RelativeLayout> btnList = new ArrayList<>();   // 存放处理之后的btn按钮
    private int position=0;     // 默认选中的位置
    FinalDb db;
    TopicMyListview_Adapter2 adapter;
    View layView;
    View ImgView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_topic);
        init();
        // init must run first: it reads tagid, creates the handler and finds the views that the
        // responses will fill.
        if (isNet)
        {
            downloadChannel();
            downList();
        }
    }

    private void downloadChannel()
    {
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams params = HttpUtils.getChannelList(tagid, "2.0");
        // A successful response is read as a JSON object whose code is "0" and whose result is a
        // JSON array of channels.
        finalHttp.post("http://api.news-portal.example/pub3g/apiv2.do", params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                String back = (String) o;
                System.out.println("aaaa==" + back);
                JSONObject jsonObject = null;
                try {
                    jsonObject =new JSONObject(back);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                String code = "";
                String result = "";
                try {
                    // If the body did not parse, jsonObject is null and this call throws a
                    // NullPointerException, which the catch below absorbs. code then stays empty
                    // and the no-data toast is shown.
                    code=jsonObject.getString("code");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {
                    result = jsonObject.getString("result");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if ("0".equals(code))
                {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(result);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // A result that is not a JSON array leaves jsonArray null, so nothing is sent
                    // and no toast appears.
                    if (jsonArray != null)
                    {
                        List<Area_fragment_model> channels = new ArrayList<>();    // 解析每条数据要添加进去的引用list
                        for (int i = 0; i < jsonArray.length(); i ++)
                        {
                            Area_fragment_model area = new Area_fragment_model();
                            JSONObject jsonObject2 = null;
                            try {
                                jsonObject2 = jsonArray.getJSONObject(i);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            // Copies the row into the model through ReflectUtil; a row that failed
                            // to read is passed as null.
                            ReflectUtil.json2Vo(area, jsonObject2);
                            channels.add(area);
                        }
                        // what 1 tells handleMessage to build the channel buttons. The list is
                        // sent whenever the array parsed, even if it is empty.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = channels;
                        handler.sendMessage(msg);
                    }
                }
                else
                {
                    Toast.makeText(NewsTopicActivity.this, "没有数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void downList()
    {
        FinalHttp finalHttp = new FinalHttp();
        String dateline = "0";
        String newscount = "3";

        AjaxParams params = HttpUtils.getNewsgroup("newsgroup", tagid, dateline, newscount, "2.0");
        finalHttp.post("http://api.news-portal.example/pub3g/apiv2.do", params, new AjaxCallBack<Object>() {
            public void onSuccess(Object o) {
                super.onSuccess(o);
                String back = (String) o;
                System.out.println("我的数据==" + back);
                // Reassigns the field, so the item click listener reads the same list that the
                // what-0 branch gives to the adapter.
                newsList_model = NewsList_JsonAnalysis.getJsonPareseAreaTopic3(back);
                if (newsList_model != null && newsList_model.size() > 0)        // 有数据
                {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = newsList_model;
                    handler.sendMessage(msg);
                }
                else {
                    Toast.makeText(NewsTopicActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are only passed to the superclass; the list stays empty and no message is
            // shown.
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }
        });
    }


    /**
     * Reads the launch extras, builds the message handler, then binds views and listeners. The
     * handler touches views only when a message arrives, and messages come only from the requests
     * that onCreate starts after init returns.
     */
    private void init()
    {
        isNet = AndroidUtils.checkInternet(this);
        tagid = getIntent().getStringExtra("channelid");
        title = getIntent().getStringExtra("title");
        newsList_model = new ArrayList<>();
        screenW = new MySharedPreferences(this).getSharedPreferencesContent_screenW();
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 means a non-empty news list from downList; it is shown through a fresh
                // adapter each time.
                if (msg.what == 0)
                {
                    List<Object> list = (List<Object>) msg.obj;
                    adapter = new TopicMyListview_Adapter2(NewsTopicActivity.this, list);
                    newsTopiclistview.setAdapter(adapter);
                }
                else if (msg.what == 1)
                {
                    // what 1 stores the channels in the field, so the button click listener can
                    // map index i to its channel.
                    list = (List<Area_fragment_model>) msg.obj;
                    if (list != null && list.size() >0)
                    {
                        btnList.clear();
                        for (int i = 0; i < list.size(); i++)
                        {
                            RelativeLayout btn_rela = new RelativeLayout(NewsTopicActivity.this);
                            float pro = MyApplication.pro;
                            // Minimum sizes are multiplied by MyApplication.pro on top of the dip
                            // conversion. For example, with pro 1.5 the 44 dip minimum height
                            // becomes the pixel size of 66 dip. The padding is not scaled.
                            btn_rela.setMinimumHeight((int) (AndroidUtils.dip2px(NewsTopicActivity.this, 44) * pro));
                            btn_rela.setMinimumWidth((int) (AndroidUtils.dip2px(NewsTopicActivity.this, 82) * pro));
                            btn_rela.setPadding(AndroidUtils.dip2px(NewsTopicActivity.this, 12), 0, AndroidUtils.dip2px(NewsTopicActivity.this, 12), 0);
                            // 设置textview,并添加到btn上
                            TextView tv = new TextView(NewsTopicActivity.this);
                            RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            tv_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            tv.setText(list.get(i).getName());
                            tv.setTextColor(getResources().getColor(R.color.black));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                            // The TextView is the only child, so getChildAt(0) in the highlight
                            // and click code returns it.
                            btn_rela.addView(tv, tv_params);
                            topic_horiz_layout.addView(btn_rela);
                            btnList.add(btn_rela);
                        }
                        // 处理每个按钮点击
                        if (btnList != null && btnList.size() > 0)
                        {
                            // The first button starts highlighted, before any tap.
                            btnList.get(0).setBackgroundColor(getResources().getColor(R.color.channelidback_btn));
                            TextView tv = (TextView) btnList.get(0).getChildAt(0);
                            tv.setTextColor(getResources().getColor(R.color.channelid_text_red));
                            for (int i = 0; i < btnList.size(); i++)
                            {
                                btnList.get(i).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Finds the tapped button by reference comparison. Every
                                        // other button is reset to white with black text, so only
                                        // one stays highlighted.
                                        for (int i = 0; i < btnList.size(); i++)
                                        {
                                            if (btnList.get(i) == v)
                                            {
                                                btnList.get(i).setBackgroundColor(getResources().getColor(R.color.channelidback_btn));
                                                TextView tv = (TextView) btnList.get(i).getChildAt(0);
                                                tv.setTextColor(getResources().getColor(R.color.channelid_text_red));
                                                // 开启另一个页面，显示数据
                                                Intent intent = new Intent(NewsTopicActivity.this, AreaDetailActivity.class);
                                                // Index i is the same in btnList and list because
                                                // both were filled in the same loop.
                                                intent.putExtra("name", list.get(i).getName());
                                                intent.putExtra("channelid", list.get(i).getChannelId());
                                                System.out.println("channelid=="+list.get(i).getChannelId());
                                                startActivity(intent);
                                            }
                                            else
                                            {
                                                btnList.get(i).setBackgroundColor(getResources().getColor(R.color.white));
                                                TextView tv = (TextView) btnList.get(i).getChildAt(0);
                                                tv.setTextColor(getResources().getColor(R.color.black));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        };
        topic_horiz_layout = (LinearLayout) findViewById(R.id.topic_horiz_layout);
        newsTopiclistview = (ListView) findViewById(R.id.newsTopiclistview);
        activity_news_topic_title = (TextView) findViewById(R.id.activity_news_topic_title);
        activity_news_topic_back = (ImageView) findViewById(R.id.activity_news_topic_back);

        activity_news_topic_title.setText(title);
        activity_news_topic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newsTopiclistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches newsList_model because the adapter was built from that same
                // list; rows of any other type do nothing.
                Object object = newsList_model.get(position);
                if (object instanceof NewsBlock)
                {
                    NewsBlock block = (NewsBlock) object;
                    if (block != null) {
                        Intent intent = new Intent(NewsTopicActivity.this, NewsDetailActivity.class);
                        intent.putExtra("newsId", block.getNewsid());
                        startActivity(intent);
                    }
                }
            }
        });
    }
    public void downChannellist()
    {
        FinalHttp finalHttp = new FinalHttp();
    }
}
