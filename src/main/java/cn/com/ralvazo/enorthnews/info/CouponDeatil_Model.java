package cn.com.ralvazo.enorthnews.info;

/**
 * 优惠券详情，由 CouponDetail_JsonAnalysis 解析而来
 */
public class CouponDeatil_Model {
	private String tid;
	private String title;
	private String imglist;
	private String imginfo;
	private String free;
	private String intro;
	private String address;

	public CouponDeatil_Model(String tid, String title, String imglist, String imginfo, String free, String intro, String address) {
		this.tid = tid;
		this.title = title;
		this.imglist = imglist;
		this.imginfo = imginfo;
		this.free = free;
		this.intro = intro;
		this.address = address;
	}

	public String getTitle() {
		return title;
	}
}
