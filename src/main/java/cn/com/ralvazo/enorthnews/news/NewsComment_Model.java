package cn.com.ralvazo.enorthnews.news;

/**
 * 新闻评论: one comment of an article, as NewsCommnet_JsonAnalysis reads it (the rows show author, avatar,
 * time and text; pid and authorid are not kept).
 */
public class NewsComment_Model {
	private String author;
	private String avatar;
	private String dateline;
	private String message;

	/**
	 * pid and authorid are taken but not stored. The argument order must match the parser's call.
	 */
	public NewsComment_Model(String pid, String author, String authorid, String avatar, String dateline,
			String message) {
		this.author = author;
		this.avatar = avatar;
		this.dateline = dateline;
		this.message = message;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getDateline() {
		return dateline;
	}

	public String getMessage() {
		return message;
	}
}
