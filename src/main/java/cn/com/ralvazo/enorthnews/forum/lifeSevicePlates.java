package cn.com.ralvazo.enorthnews.forum;

/** 版块: one board, its icon and name (JsonTieZiParase.jsonTitleThress, which passes img, fname, fid). */
public class lifeSevicePlates {
	private String img;
	private String fname;
	private String fid;

	public lifeSevicePlates(String img, String fname, String fid) {
		this.img = img;
		this.fname = fname;
		this.fid = fid;
	}

	public String getImg() {
		return img;
	}

	public String getFname() {
		return fname;
	}
}
