/*
 * Cache row for focus banner data, mapped by afinal's Table annotation to the banner table; it
 * holds a channel id and the banner reply as one string, alongside an int _id.
 */
package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/** 焦点图本地缓存*/
@Table(name = "banner")
public class BannerDB implements Serializable {

	private int _id;
	private String channelId;
	private String banner;

	public BannerDB() {
	}

	public BannerDB(String channelId, String banner) {
		this.channelId = channelId;
		this.banner = banner;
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

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

}
