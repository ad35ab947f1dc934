/*
 * Entity that the afinal annotation maps to the SQLite table "title_thress". It holds an integer
 * _id and one stored title string, and is either built empty and filled through setters or built
 * directly from a title.
 */
package cn.com.ralvazo.enorthnews.forum;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/** 存储标题的数据实体类 */
@Table(name = "title_thress")
public class TitleThressDB implements Serializable {

	private int _id;
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/** 标题的存储 */

	private String titleThress;

	public String getTitleThress() {
		return titleThress;
	}

	public void setTitleThress(String titleThress) {
		this.titleThress = titleThress;
	}

	public TitleThressDB() {
		// 无参默认的构造方法
	}

	public TitleThressDB(String titleThress) {
		this.titleThress = titleThress;
	}

}
