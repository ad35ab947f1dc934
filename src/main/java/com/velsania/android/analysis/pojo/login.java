/*
 * Immutable holder for one session row, filled once through the constructor. Start and stop are
 * kept as strings, matching the text columns of the user table.
 */
package com.velsania.android.analysis.pojo;

/**
 * user 表的一行: 一次会话, start 开始时间, stop 结束时间
 */
public class login {
	private int id;
	private String sessionId;
	private String start;
	private String stop;

	public login(int id, String sessionId, String start, String stop) {
		this.id = id;
		this.sessionId = sessionId;
		this.start = start;
		this.stop = stop;
	}

	public int getId() {
		return id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getStart() {
		return start;
	}

	public String getStop() {
		return stop;
	}
}
