package cn.com.ralvazo.enorthnews.info;

/**
 * 活动详情，由 Events_Detail_JsonAnalysis 解析而来
 */
public class Events_Detail_Model {
	private String activityid;
	private String tid;
	private String typeid;
	private String title;
	private String imginfo;
	private String content;
	private String favorite;
	private String replies;
	private String offline;
	private String dateline;
	private String starttime;
	private String finishtime;
	private String number;
	private String applynumber;
	private String extnum;
	private String expiration;
	private String place;

	public Events_Detail_Model(String activityid, String tid, String typeid, String title, String imginfo, String content, String favorite, String replies, String offline, String dateline, String starttime, String finishtime, String number, String applynumber, String extnum, String expiration, String place) {
		this.activityid = activityid;
		this.tid = tid;
		this.typeid = typeid;
		this.title = title;
		this.imginfo = imginfo;
		this.content = content;
		this.favorite = favorite;
		this.replies = replies;
		this.offline = offline;
		this.dateline = dateline;
		this.starttime = starttime;
		this.finishtime = finishtime;
		this.number = number;
		this.applynumber = applynumber;
		this.extnum = extnum;
		this.expiration = expiration;
		this.place = place;
	}

	public String getTitle() {
		return title;
	}
}
