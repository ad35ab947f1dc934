package cn.com.ralvazo.enorthnews.news;

/**
 * One choice of a news item's vote, as Vote_JsonAnalysis reads it: id is the choice, voteId its vote.
 */
public class Vote_Model {
	private String _id;
	private String id;
	private String title;
	private String abs;
	private String image;
	private String voteId;
	private String created_at;

	/**
	 * _id comes before id, and all are Strings, so a swapped argument is not caught by the
	 * compiler.
	 */
	public Vote_Model(String _id, String id, String title, String abs, String image, String voteId,
			String created_at) {
		this._id = _id;
		this.id = id;
		this.title = title;
		this.abs = abs;
		this.image = image;
		this.voteId = voteId;
		this.created_at = created_at;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAbs() {
		return abs;
	}

	public String getImage() {
		return image;
	}

	public String getVoteId() {
		return voteId;
	}
}
