/*
 * Maps one row of the newsList table through afinal's @Table annotation, pairing a channelId with
 * a newslist string; neither constructor sets _id, so it starts at 0.
 */
package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "newsList")
public class NewsListDB implements Serializable {
	private  int _id;
	private String channelId;
	private String newslist;

	public NewsListDB() {

	}

	public NewsListDB(String channelId, String newslist) {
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
