/*
 * Holds the joined club ids, which are set once by the constructor, and the interest club ids,
 * which can be replaced at any time through setInterest_clubs.
 */
package cn.com.ralvazo.enorthnews.user;

import java.util.List;

import cn.com.ralvazo.enorthnews.mine.MyInfo;

/**
 * 个人信息：加入的和收藏的俱乐部 id，MyClub 保存在 Constant.USERFILE/user_info.obj
 */
public class User_Info_Model extends MyInfo {
	private static final long serialVersionUID = 1L;
	private List<String> join_clubs;
	/**
	 * Stays null until setInterest_clubs is called, so readers must check before using it.
	 */
	private List<String> interest_clubs;

	public User_Info_Model(List<String> join_clubs) {
		this.join_clubs = join_clubs;
	}

	public List<String> getJoin_clubs() {
		return join_clubs;
	}

	public List<String> getInterest_clubs() {
		return interest_clubs;
	}

	public void setInterest_clubs(List<String> interest_clubs) {
		this.interest_clubs = interest_clubs;
	}
}
