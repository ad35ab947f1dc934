package cn.com.ralvazo.enorthnews.forum;

import java.util.List;

/**
 * 活动: one activity of the forum (JsonActiveListParase): the list gives its tinfo as gift/finishnum or as
 * address/atime; the detail adds join, infofinish and its replies.
 */
public class ActiveList {
	private String code;
	private String tid;
	private String type;
	private String title;
	private String img;
	private String info;
	private String starttime;
	private String finishtime;
	private String join;
	private String gift;
	private String finishnum;
	private String address;
	private String atime;
	private String views;
	private String replies;
	private String applynumber;
	private List<activeReview> reviewData;
	private String infofinish;

	public ActiveList(String code, String tid, String type, String title, String img, String info, String starttime,
			String finishtime, String gift, String finishnum, String views, String replies, String applynumber) {
		this(code, tid, type, title, img, info, starttime, finishtime, gift, finishnum, null, null, views, replies,
				applynumber);
	}

	public ActiveList(String code, String tid, String type, String title, String img, String info, String starttime,
			String finishtime, String gift, String finishnum, String address, String atime, String views,
			String replies, String applynumber) {
		this(code, tid, type, title, img, info, starttime, finishtime, null, gift, finishnum, address, atime, views,
				replies, applynumber, null, null);
	}

	public ActiveList(String code, String tid, String type, String title, String img, String info, String starttime,
			String finishtime, String join, String gift, String finishnum, String address, String atime, String views,
			String replies, String applynumber, List<activeReview> reviewData, String infofinish) {
		this.code = code;
		this.tid = tid;
		this.type = type;
		this.title = title;
		this.img = img;
		this.info = info;
		this.starttime = starttime;
		this.finishtime = finishtime;
		this.join = join;
		this.gift = gift;
		this.finishnum = finishnum;
		this.address = address;
		this.atime = atime;
		this.views = views;
		this.replies = replies;
		this.applynumber = applynumber;
		this.reviewData = reviewData;
		this.infofinish = infofinish;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getAtime() {
		return atime;
	}

	public String getAddress() {
		return address;
	}

	public String getApplynumber() {
		return applynumber;
	}
}
