/*
 * One coupon in the card bag, with every value kept as the reply's string. Getters exist only for
 * the id, list image, payment kind, score, money and end time.
 */
package cn.com.ralvazo.enorthnews.mine;

/**
 * 卡包中的一张优惠券（MyCardbag_JsonAnalysis 解析）
 */
public class MyCardbag_Model {
	private String tid;
	private String title;
	private String imglist;
	private String imginfo;
	/** "1" 用钱买的（money 元），"0" 用积分换的（score） */
	private String free;
	private String intro;
	private String address;
	private String telephone;
	private String score;
	private String money;
	/** 截止时间，秒 */
	private String endtime;
	private String overtime;
	private String inumber;

	/**
	 * The thirteen arguments follow the field order. Since all are strings, the compiler cannot
	 * catch a swapped pair, so the parser must keep this exact order.
	 */
	public MyCardbag_Model(String tid, String title, String imglist, String imginfo, String free, String intro,
			String address, String telephone, String score, String money, String endtime, String overtime,
			String inumber) {
		this.tid = tid;
		this.title = title;
		this.imglist = imglist;
		this.imginfo = imginfo;
		this.free = free;
		this.intro = intro;
		this.address = address;
		this.telephone = telephone;
		this.score = score;
		this.money = money;
		this.endtime = endtime;
		this.overtime = overtime;
		this.inumber = inumber;
	}

	public String getTid() {
		return tid;
	}

	public String getImglist() {
		return imglist;
	}

	public String getFree() {
		return free;
	}

	public String getScore() {
		return score;
	}

	public String getMoney() {
		return money;
	}

	public String getEndtime() {
		return endtime;
	}
}
