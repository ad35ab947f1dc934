package cn.com.ralvazo.enorthnews.info;

/**
 * 优惠券，由 Coupon_JsonAnalysis 从列表的一项解析而来
 */
public class Coupon_Model {
	private String tid;
	private String title;
	private String imglist;
	private String imginfo;
	private String free;
	private String intro;
	private String isnew;
	private String address;
	private String telephone;
	private String score;
	private String money;
	private String endtime;
	private String overtime;
	private String isgain;

	public Coupon_Model(String tid, String title, String imglist, String imginfo, String free, String intro, String isnew, String address, String telephone, String score, String money, String endtime, String overtime, String isgain) {
		this.tid = tid;
		this.title = title;
		this.imglist = imglist;
		this.imginfo = imginfo;
		this.free = free;
		this.intro = intro;
		this.isnew = isnew;
		this.address = address;
		this.telephone = telephone;
		this.score = score;
		this.money = money;
		this.endtime = endtime;
		this.overtime = overtime;
		this.isgain = isgain;
	}
}
