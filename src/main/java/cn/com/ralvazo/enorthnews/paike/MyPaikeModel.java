package cn.com.ralvazo.enorthnews.paike;

import java.io.Serializable;

/**
 * 我的拍客: one of the signed-in user's uploads (used "0" = not adopted, tid of its forum thread, subject,
 * dateline).
 */
public class MyPaikeModel implements Serializable {

	private String used;
	private String tid;
	private String subject;
	private String dateline;

	/**
	 * Four Strings in the order used, tid, subject, dateline; the compiler does not catch a swap.
	 */
	public MyPaikeModel(String used, String tid, String subject, String dateline) {
		this.used = used;
		this.tid = tid;
		this.subject = subject;
		this.dateline = dateline;
	}

	public String getUsed() {
		return used;
	}

	public String getTid() {
		return tid;
	}

	public String getSubject() {
		return subject;
	}

	public String getDateline() {
		return dateline;
	}
}
