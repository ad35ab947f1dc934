package cn.com.ralvazo.enorthnews.news;

/**
 * A gallery (its news id and the JSON text of its pictures), or one picture of it (title, picture, summary).
 */
public class FigureCoolDetail_Model {
	private String newsid;
	private String imgs;
	private String pag_title;
	private String pag_src;
	private String pag_abs;

	public FigureCoolDetail_Model() {
	}

	/**
	 * The two constructors fill separate fields. A gallery has null picture fields, and a picture
	 * has a null newsid and imgs.
	 */
	public FigureCoolDetail_Model(String newsid, String imgs) {
		this.newsid = newsid;
		this.imgs = imgs;
	}

	public FigureCoolDetail_Model(String pag_title, String pag_src, String pag_abs) {
		this.pag_title = pag_title;
		this.pag_src = pag_src;
		this.pag_abs = pag_abs;
	}

	public String getNewsid() {
		return newsid;
	}

	public String getImgs() {
		return imgs;
	}

	public String getPag_title() {
		return pag_title;
	}

	public String getPag_src() {
		return pag_src;
	}

	public String getPag_abs() {
		return pag_abs;
	}
}
