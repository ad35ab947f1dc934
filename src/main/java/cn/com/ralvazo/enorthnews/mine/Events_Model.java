/*
 * Plain data holder for one event: fourteen text fields as read from the server, plus an integer
 * _id, each with a getter and setter. The @Table annotation maps the class to a table named events
 * for the afinal database library, and Serializable lets instances go wherever Java serialization
 * is used.
 */
package cn.com.ralvazo.enorthnews.mine;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name="events")
public class Events_Model implements Serializable{

	/**
	 * The full constructor leaves it unset, so it is 0 until set_id is called.
	 */
	private int _id;
	/**
	 * All remaining fields are strings, even numeric or time values such as replies or starttime,
	 * so callers have to parse them themselves.
	 */
	private String activityid;
	private String tid;
	private String typeid;
	private String title;
	private String isnew;
	private String imglist;
	private String imghome;
	private String favorite;
	private String replies;
	private String offline;
	private String starttime;
	private String finishtime;
	private String applynumber;
	private String place;
	
	/**
	 * Builds an empty instance to be filled through the setters.
	 */
	public Events_Model() {
		super();
	}

	/**
	 * Parameters follow the field order, and Events_JsonAnalysis passes its values in this same
	 * order, so swapping two parameters would mix fields without any error.
	 */
	public Events_Model(String activityid, String tid, String typeid,
			String title, String isnew, String imglist, String imghome,
			String favorite, String replies, String offline, String starttime,
			String finishtime, String applynumber, String place) {
		super();
		this.activityid = activityid;
		this.tid = tid;
		this.typeid = typeid;
		this.title = title;
		this.isnew = isnew;
		this.imglist = imglist;
		this.imghome = imghome;
		this.favorite = favorite;
		this.replies = replies;
		this.offline = offline;
		this.starttime = starttime;
		this.finishtime = finishtime;
		this.applynumber = applynumber;
		this.place = place;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}



	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * isnew is stored exactly as sent; no flag value is interpreted here.
	 */
	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getImglist() {
		return imglist;
	}

	public void setImglist(String imglist) {
		this.imglist = imglist;
	}

	public String getImghome() {
		return imghome;
	}

	public void setImghome(String imghome) {
		this.imghome = imghome;
	}

	public String getFavorite() {
		return favorite;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public String getReplies() {
		return replies;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public String getOffline() {
		return offline;
	}

	public void setOffline(String offline) {
		this.offline = offline;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getApplynumber() {
		return applynumber;
	}

	public void setApplynumber(String applynumber) {
		this.applynumber = applynumber;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}
	
	
	
}
