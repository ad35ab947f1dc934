package cn.com.ralvazo.enorthnews.mine;

import java.io.Serializable;

/**
 * 个人信息，MyActivity 从 Constant.USERFILE/user_info.obj 读出（MyClub 存入的 user.User_Info_Model）
 */
public class MyInfo implements Serializable {
	/**
	 * A fixed id keeps saved files readable across builds while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
