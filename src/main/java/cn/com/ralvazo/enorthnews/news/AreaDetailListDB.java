/*
 * Cache row mapped by afinal's Table annotation to the AreadetailList table; it pairs a channel id
 * with that channel's raw news list reply, which the detail activity writes after each fetch and
 * reads back when offline.
 */
package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

//地区-->详情  本地缓存
@Table(name = "AreadetailList")
public class AreaDetailListDB implements Serializable {

	private int _id;
	private String channelId;
	private String newslist;

	public AreaDetailListDB() {
	}

	public AreaDetailListDB(String channelId, String newslist) {
		this.channelId = channelId;
		this.newslist = newslist;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getNewslist() {
		return newslist;
	}

	public void setNewslist(String newslist) {
		this.newslist = newslist;
	}

}
