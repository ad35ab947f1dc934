/*
 * Serializable record of the signed-in user. The uid, token and name are set once in the
 * constructor, and because there are no setters they can only be read afterwards.
 */
package cn.com.ralvazo.enorthnews.user;

import java.io.Serializable;

/**
 * 已登录用户，保存在 Constant.USERFILE/user.obj
 */
public class User_Model implements Serializable {
	private static final long serialVersionUID = 1L;
	private String uid;
	private String utoken;
	/** 用户名，登录时会员中心给出 */
	private String name;

	public User_Model(String uid, String utoken, String name) {
		this.uid = uid;
		this.utoken = utoken;
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public String getUtoken() {
		return utoken;
	}

	public String getName() {
		return name;
	}
}
