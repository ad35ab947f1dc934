/*
 * One club as stored in FinalDb and shown in MyClub's grids. The six-argument constructor fills
 * every field except _id, which the database assigns. The empty constructor is for rows read back.
 */
package cn.com.ralvazo.enorthnews.mine;

/**
 * 俱乐部（Club_JsonAnalysis 解析并存入 FinalDb，_id 为自增主键）
 */
public class Club_Medol {
	private int _id;
	private String clubid;
	private String name;
	private String icon_list;
	private String icon_user;
	private String intro;
	private String count;

	public Club_Medol() {
	}

	public Club_Medol(String clubid, String name, String icon_list, String icon_user, String intro, String count) {
		this.clubid = clubid;
		this.name = name;
		this.icon_list = icon_list;
		this.icon_user = icon_user;
		this.intro = intro;
		this.count = count;
	}

	public String getClubid() {
		return clubid;
	}

	public String getName() {
		return name;
	}

	public String getIcon_list() {
		return icon_list;
	}

	public String getCount() {
		return count;
	}
}
