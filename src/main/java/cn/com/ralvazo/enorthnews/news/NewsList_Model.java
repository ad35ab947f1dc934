/*
 * Serializable holder for one news list entry parsed from JSON, with every field a string,
 * including imgs as raw JSON array text; compareTo places entries whose prop is "topic" ahead of
 * all others.
 */
package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;

public class NewsList_Model implements Serializable,
		Comparable<NewsList_Model> {

	private String version; // 版本号
	private String newsid; // 新闻id
	private String title; // 新闻标题
	private String abs; // 新闻简介
	private String dateline; // 时间
	private String listtype; // 列表类型
	private String imgs;
	private String prop;

	private String link_url;

	/**
	 * Leaves link_url null; the nine-argument constructor below also sets it.
	 */
	public NewsList_Model(String version, String newsid, String title,
			String abs, String dateline, String listtype, String imgs,
			String prop) {
		this.version = version;
		this.newsid = newsid;
		this.title = title;
		this.abs = abs;
		this.dateline = dateline;
		this.listtype = listtype;
		this.imgs = imgs;
		this.prop = prop;

	}

	public NewsList_Model(String version, String newsid, String title,
			String abs, String dateline, String listtype, String imgs,
			String prop, String link_url) {
		this.version = version;
		this.newsid = newsid;
		this.title = title;
		this.abs = abs;
		this.dateline = dateline;
		this.listtype = listtype;
		this.imgs = imgs;
		this.prop = prop;
		this.link_url = link_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbs() {
		return abs;
	}

	public void setAbs(String abs) {
		this.abs = abs;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getListtype() {
		return listtype;
	}

	public void setListtype(String listtype) {
		this.listtype = listtype;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	/**
	 * link_url is not included in this text.
	 */
	@Override
	public String toString() {
		return "NewsList_Model [version=" + version + ", newsid=" + newsid
				+ ", title=" + title + ", abs=" + abs + ", dateline="
				+ dateline + ", listtype=" + listtype + ", imgs=" + imgs
				+ ", prop=" + prop + "]";
	}

	/**
	 * Returns -1 when only this entry's prop is "topic", 1 when only the other's is, and 0
	 * otherwise, so two topic or two non-topic entries compare equal. Example: this prop "topic"
	 * against other prop "normal" gives -1. Both props must be non-null, since equals is called on
	 * them.
	 */
	@Override
	public int compareTo(NewsList_Model compareModel) {
		int i = 0;
		if (prop.equals("topic")) {
			if (!compareModel.getProp().equals("topic")) {
				i = -1;
			}
		} else {
			if (compareModel.getProp().equals("topic")) {
				i = 1;
			}
		}

		return i;
	}

}
