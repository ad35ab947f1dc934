/*
 * Maps one row of the paikeList SQLite table through afinal's @Table annotation, holding a
 * channelId and the paikelist text stored with it.
 */
package cn.com.ralvazo.enorthnews.paike;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 保存数据到sqlite数据库
 */
@Table(name="paikeList")
public class PaikeDB implements Serializable{

	private int _id;
	
	private String channelId;
	
	private String paikelist;

	/**
	 * No-argument constructor lets a row be created empty and filled through the setters.
	 */
	public PaikeDB(){}
	
	public PaikeDB(String channelId,String paikelist) {
		this.channelId = channelId;
		this.paikelist = paikelist;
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

	public String getPaikelist() {
		return paikelist;
	}

	public void setPaikelist(String paikelist) {
		this.paikelist = paikelist;
	}
	
}
