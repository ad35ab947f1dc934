package cn.com.ralvazo.enorthnews.forum;

/**
 * 热门帖子: one thread of the hot list (Forum_HotList_jsonAnalysis). img is the JSON text of its picture
 * URLs ("[]" for none) and imgsize their count.
 */
public class HotList_Model {
	private String tid;
	private String title;
	private String img;
	private String author;
	private String dateline;
	private String views;
	private String replies;
	private String imgsize;

	public HotList_Model(String tid, String title, String img, String author, String dateline, String views,
			String replies, String imgsize) {
		this.tid = tid;
		this.title = title;
		this.img = img;
		this.author = author;
		this.dateline = dateline;
		this.views = views;
		this.replies = replies;
		this.imgsize = imgsize;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getAuthor() {
		return author;
	}

	public String getDateline() {
		return dateline;
	}

	public String getViews() {
		return views;
	}

	public String getReplies() {
		return replies;
	}

	public String getImgsize() {
		return imgsize;
	}
}
