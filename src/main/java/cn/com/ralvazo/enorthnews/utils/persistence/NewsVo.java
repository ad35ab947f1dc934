/*
 * Holds one news item and maps it to table columns. Getters carry @Column with the column name and
 * type, plus the primary key flag and length for news_id. Most setters both assign the field and
 * hand the same column name and value to the inherited set method. The setters for dataline,
 * relative, tid, voteid, banner, blocks and link_url only assign the field.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import cn.com.ralvazo.enorthnews.utils.StrUtil;
import cn.com.ralvazo.enorthnews.utils.persistence.Column.FieldTypeEnum;

/**
 * 新闻Vo
 */
public class NewsVo extends TableVoAbstract {
	/**
	 * voteid, relative, tid and link_url start as null while the other strings start empty, so
	 * only these four getters can return null on a fresh object.
	 */
	private String voteid;
	private String relative;
	private String tid;
	private String newsid = "";// 新闻id
	private String title = "";// 新闻标题
	private String link_url;//分享url

	private String channelId = "";// 所属频道
	private String body = "";// 新闻文本内容
	private String isTopic = "";// 是否有专题
	private String source = "";// 来源
	private String dataline = "";// 发布时间
	private String abs = "";// 摘要
	private String guideImg = "";// 导读图
	private int version = 0;// 新闻版本号
	private String prop = "";// 新闻属性
	private int listOrder = 0;// 列表排序
	private String banner="";//大图
	private String blocks="";//分块信息
	private String images = ""; // 图片列表
	private String links = ""; // 链接列表
	private String videos = ""; // 视频列表
	private int state = 0;// 状态
	private int isFixTop = 0;// 置顶

	/**
	 * @return the dataline
	 */
	@Column(dateType = FieldTypeEnum.TEXT, name = "dataline")
	public String getDataline() {
		return dataline;
	}

	/**
	 * @param dataline
	 *            the dataline to set
	 */
	public void setDataline(String dataline) {
		// Only the field is set; nothing is passed to super.set, although getDataline is mapped to
		// the dataline column.
		this.dataline = dataline;
	}

	/**
	 * news_id is the primary key, declared VARCHAR with length 9.
	 */
	@Column(dateType = FieldTypeEnum.VARCHAR, isPk = true, length = 9, name = "news_id")
	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
		super.set("news_id", newsid);
	}

	@Column(dateType = FieldTypeEnum.VARCHAR, length = 500, name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		super.set("title", title);
	}

	/**
	 * The column is declared LONG with length 18, while the value is held and set as a String.
	 */
	@Column(dateType = FieldTypeEnum.LONG, length = 18, name = "channel_id")
	public String getChannelId() {
		return channelId;
	}
	
	
	@Column(dateType = FieldTypeEnum.TEXT, name = "relative")
	public String getRelative() {
		return relative;
	}

	public void setRelative(String relative) {
		// Like setTid and setVoteid, this setter does not call super.set, although its getter
		// carries a column mapping.
		this.relative = relative;
	}

	
	
	@Column(dateType = FieldTypeEnum.TEXT, name = "tid")
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * The annotation maps this value to the column vote, not voteid.
	 */
	@Column(dateType = FieldTypeEnum.TEXT, name = "vote")
	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
		// The string is passed to super.set unchanged, with no conversion to a number.
		super.set("channel_id", channelId);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "body")
	public String getBody() {
		// Returns the body without its <script> blocks; the field keeps the original markup.
		return StrUtil.delHTMLTag(body);
	}

	public void setBody(String body) {
		this.body = body;
		// super.set receives the untransformed body, while the annotated getter returns the
		// StrUtil.delHTMLTag result, so the two can differ.
		super.set("body", body);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "source")
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
		super.set("source", source);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "is_topic")
	public String getIsTopic() {
		return isTopic;
	}

	public void setIsTopic(String isTopic) {
		this.isTopic = isTopic;
		super.set("is_topic", isTopic);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "images")
	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
		super.set("images", images);
	}

	

	@Column(dateType = FieldTypeEnum.TEXT, name = "links")
	public String getLinks() {
		return links;
	}

	public void setLinks(String links) {
		this.links = links;
		super.set("links", links);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "videos")
	public String getVideos() {
		return videos;
	}

	public void setVideos(String videos) {
		this.videos = videos;
		super.set("videos", videos);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "abs")
	public String getAbs() {
		return abs;
	}

	public void setAbs(String abs) {
		this.abs = abs;
		super.set("abs", abs);
	}

	/**
	 * guide_image is VARCHAR with no length given, unlike news_id and title.
	 */
	@Column(dateType = FieldTypeEnum.VARCHAR, name = "guide_image")
	public String getGuideImg() {
		return guideImg;
	}

	public void setGuideImg(String guideImg) {
		this.guideImg = guideImg;
		super.set("guide_image", guideImg);
	}

	@Column(dateType = FieldTypeEnum.INT, name = "version")
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
		super.set("version", version);
	}

	@Column(dateType = FieldTypeEnum.TEXT, name = "prop")
	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
		super.set("prop", prop);
	}

	@Column(dateType = FieldTypeEnum.INT, name = "list_order")
	public int getListOrder() {
		return listOrder;
	}

	public void setListOrder(int listOrder) {
		this.listOrder = listOrder;
		super.set("list_order", listOrder);
	}

	@Column(dateType = FieldTypeEnum.INT, name = "state")
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		super.set("state", state);
	}

	/**
	 * is_fix_top is stored as an int flag that defaults to 0.
	 */
	@Column(dateType = FieldTypeEnum.INT, name = "is_fix_top")
	public int getIsFixTop() {
		return isFixTop;
	}

	public void setIsFixTop(int isFixTop) {
		this.isFixTop = isFixTop;
		super.set("is_fix_top", isFixTop);
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getBlocks() {
		return blocks;
	}

	public void setBlocks(String blocks) {
		this.blocks = blocks;
	}

	public String getLink_url() {
		return link_url;
	};

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
}
