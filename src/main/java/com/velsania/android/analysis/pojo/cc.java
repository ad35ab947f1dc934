package com.velsania.android.analysis.pojo;

/**
 * user 表的一行: 一次会话, a 开始时间, b 结束时间
 */
public class cc {
	private int id;
	private String sessionId;
	private String a;
	private String b;

	public cc(int id, String sessionId, String a, String b) {
		this.id = id;
		this.sessionId = sessionId;
		this.a = a;
		this.b = b;
	}

	public int getId() {
		return id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
	}
}
