/*
 * Builds the key/value parameter sets for the app's HTTP requests, with one static factory per
 * endpoint, and holds the base addresses as constants in Domain. Each builder creates a fresh
 * AjaxParams, fills it and returns it, and no builder keeps state, so they can be called in any
 * order. Many builders also compute a signature by joining chosen arguments with a secret or check
 * string and hashing that with CodeUtils.md5; the join order is fixed per builder and often
 * differs from the order in which fields are put. Some builders attach a local file by path and
 * carry on without it if attaching fails.
 */
package cn.com.ralvazo.enorthnews.utils;

import com.velsania.android.library.CodeUtils;
import com.velsania.android.library.StrUtils;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 * 网络Url整理
 */
public class HttpUtils {

	/**
	 * Non-static inner class holding only compile-time String constants, which Java allows in an
	 * inner class, so callers read them as HttpUtils.Domain.News without creating any instance.
	 */
	public class Domain{
		/**
		 * 新闻域名
		 */
		public static final String News = "http://api.portal.example/pub3g/api.do";
		public static final String USER = "http://user.accounts.example/index.php";
		/**
		 * Unlike the other addresses, this one already ends with a question mark, so a query
		 * string can be appended to it directly.
		 */
		public static final String USER_INFO = "http://members.portal.example/index.php?";
		public static final String BBS = "http://bbs.portal.example/plugin.php";
		/**
		 * 网络图片域名
		 */
		public static final String LOADING_PIC = "http://cloud.media.example/index.php";
	}

	/**
	 * 设备类型
	 *
	 */
	public class Device{
		public static final String Iphone = "iphone";
		public static final String Android = "android";
		public static final String Wphone = "wphone";
	}

	/**
	 * 屏幕尺寸
	 *
	 */
	public class W{
	}



	/*******************************************新闻列表栏目分组 请求参数 Begin**************************************************************/
	public static AjaxParams getNewsgroup(String _method,String _tagid,String _dateline,String _newscount,String _appver){
		// Passes all five arguments through unchanged, with no signing, so the caller's method
		// value selects the server operation and dateline and newscount travel as plain strings.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("tagid", _tagid);
		_ajaxParams.put("dateline", _dateline);
		_ajaxParams.put("newscount", _newscount);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/*******************************************新闻列表栏目分组 请求参数 End*******************************************************************/


	/********************************************当地论坛 请求参数 Begin*****************************************************************************/
	/**
	 * 我的消息
	 * @param _appKey
	 * @param _uid
	 * @param _appver
	 * @param _token
	 * @return
	 */
	public static AjaxParams MineMsg(String _appKey,String _uid,String _appver,String _token){
		// The token is taken from the caller as it is rather than computed here, unlike
		// ThreadInfo, so the caller must build it to whatever rule the server checks.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("uid", _uid);
		return _ajaxParams;
	}

	/**
	 * 帖子信息
	 * @param _appKey
	 * @param _tid
	 * @param _appver
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams ThreadInfo(String _appKey,String _tid,String _appver,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// The signature is the MD5 of appKey, tid and appSecret joined with no separator; for
		// appKey "k", tid "42" and secret "s" the hashed input is "k42s". A null argument joins as
		// the text "null". Only the digest is sent, never appSecret itself.
		String _token = CodeUtils.md5(_appKey + _tid + _appSecret);
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("token", _token);
		return _ajaxParams;
	}

	/**
	 * 增加收藏论坛活动
	 * @param _appKey
	 * @param _uToken
	 * @param _openUDID
	 * @param _appver
	 * @param _token
	 * @param _tid
	 * @return
	 */
	public static AjaxParams QiangLou(String _appKey,String _uToken,String _openUDID,String _appver,String _token,String _tid){
		// Takes a ready-made token from the caller and sends it alongside utoken and openudid;
		// nothing here is hashed.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("openudid", _openUDID);
		return _ajaxParams;
	}

	/**
	 * 参加活动
	 * @param _appKey
	 * @param _uToken
	 * @param _openUDID
	 * @param _appver
	 * @param _token
	 * @param _tid
	 * @return
	 */
	public static AjaxParams JoinActive(String _appKey,String _uToken,String _openUDID,String _appver,String _token,String _tid,String _realName,String _mobile){
		// Same fields as QiangLou plus realname and mobile, which the caller supplies as plain
		// strings; no signature is computed.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("openudid", _openUDID);
		_ajaxParams.put("realname", _realName);
		_ajaxParams.put("mobile", _mobile);

		return _ajaxParams;
	}
	/**
	 *更多活动
	 *
	 * @param _appKey
	 * @param _uToken
	 * @param _appver
	 * @param _token
	 * @param _type
	 * @return
	 */
	public static AjaxParams getActiveMore(String _appKey,String _uToken,String _appver,String _token,String _type){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		// The _type argument is sent under the key tid, not under a key named type.
		_ajaxParams.put("tid", _type);
		return _ajaxParams;
	}

	/**
	 * 热帖/最新话题/广告位
	 * @param _appKey
	 * @param _appver
	 * @param _type
	 * @return
	 */
	public static AjaxParams getActiveList(String _appKey,String _appver,String _token,String _type,String _isFinish){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		// As in getActiveMore, _type goes out under tid; _isFinish is passed through as a string
		// with no conversion.
		_ajaxParams.put("tid", _type);
		_ajaxParams.put("isfinish", _isFinish);
		return _ajaxParams;
	}

	/**
	 * 取消收藏
	 * @param _appKey
	 * @param _uToken
	 * @param _appver
	 * @param _token
	 * @param _tid
	 * @return
	 */
	public static AjaxParams DeleteCollectd(String _appKey,String _uToken,String _appver,String _token,String _tid){
		// For the same arguments this builds exactly the same five fields as CollectdHotTieZi, so
		// the two results cannot be told apart by their contents.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("tid", _tid);
		return _ajaxParams;
	}
	/**
	 * 热帖收藏
	 * @param _appKey
	 * @param _uToken
	 * @param _appver
	 * @param _token
	 * @param _tid
	 * @return
	 */
	public static AjaxParams CollectdHotTieZi(String _appKey,String _uToken,String _appver,String _token,String _tid){
		// Identical field set to DeleteCollectd: appkey, token, appver, utoken and tid, with the
		// token supplied by the caller.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("tid", _tid);
		return _ajaxParams;
	}


	/**
	 * @param _favId	favid
	 * @param _appKey
	 * @param _uToken
	 * @param _appver
	 * @param _token
	 * @return
	 */
	public static AjaxParams getMyCollectList(String _favId,String _appKey,String _uToken,String _appver,String _token){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("utoken", _uToken);
		// favid comes first in the argument list but is put last; the caller-supplied token is
		// sent unchanged.
		_ajaxParams.put("favid", _favId);
		return _ajaxParams;
	}
	/**
	 * 热帖
	 * @param _appKey
	 * @param _appver
	 * @param _token
	 * @return
	 */
	public static AjaxParams getForumlifeServiceHot(String _appKey,String _appver,String _token){
		// Sends only appkey, token and appver; for the same arguments the result is identical to
		// getForumlifeServiceTitle.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 话题/广告位
	 * @param _appKey
	 * @param _appver
	 * @param _token
	 * @return
	 */
	public static AjaxParams getForumlifeServiceTitle(String _appKey,String _appver,String _token){
		// Same three fields as getForumlifeServiceHot, with no endpoint-specific value.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 回复
	 * @param _appKey
	 * @param _uToken
	 * @param _tid
	 * @param _message
	 * @param _imgPath
	 * @param _appver
	 * @param _openUDID
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams Reply(String _appKey,String _uToken,String _tid,String _message,String _imgPath,String _appver,String _openUDID,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// The token is MD5 of appKey, uToken, openUDID, tid and appSecret in that order; for "k",
		// "u", "d", "42", "s" the input is "kud42s". message and the image are not part of the
		// signature.
		String _token = CodeUtils.md5(_appKey + _uToken + _openUDID + _tid + _appSecret);
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("openudid", _openUDID);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("message", _message);
		// Only an exactly empty path skips the attachment, so callers with no image must pass ""
		// to leave out the img field.
		if(!"".equals(_imgPath)){
			try {
				_ajaxParams.put("img", new File(_imgPath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		_ajaxParams.put("appver", _appver);
		// The token is put last, after the optional image, but its value was fixed before any
		// field was added.
		_ajaxParams.put("token", _token);

		return _ajaxParams;
	}

	/**
	 * 帖子回复回复
	 * @param _appKey
	 * @param _tid
	 * @param _pid
	 * @param _appver
	 * @param _seeAuthor
	 * @return
	 */
	public static AjaxParams ViewThread(String _appKey,String _tid,String _pid,String _seeAuthor,String _appver,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// The token hashes appKey, tid, pid and appSecret joined in that order; with "k", "42",
		// "7", "s" the input is "k427s". seeauthor is sent but not signed.
		String _token = CodeUtils.md5(_appKey + _tid +_pid+ _appSecret);
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("pid", _pid);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("seeauthor", _seeAuthor);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("token", _token);
		return _ajaxParams;
	}

	/**
	 * 侧边栏,查询帖子
	 * @param _appKey
	 * @param _keyWordId
	 * @param _tid
	 * @param _appver
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams SideThread(String _appKey,String _keyWordId,String _tid,String _appver,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// keywordid is hashed before tid, matching the argument order; for "k", "3", "42", "s" the
		// input is "k342s".
		String _token = CodeUtils.md5(_appKey + _keyWordId + _tid + _appSecret);
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("keywordid", _keyWordId);
		_ajaxParams.put("tid", _tid);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("token", _token);
		return _ajaxParams;
	}

	/**
	 * 侧边栏,查询板块帖子列表
	 * @param _appKey
	 * @param _keyWordId
	 * @param _appver
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams SideKeyWord(String _appKey,String _keyWordId,String _appver,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// Like SideThread but without tid, so the hashed input is appKey + keyWordId + appSecret.
		String _token = CodeUtils.md5(_appKey + _keyWordId + _appSecret);
		_ajaxParams.put("appkey", _appKey);
		_ajaxParams.put("keywordid", _keyWordId);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("token", _token);
		return _ajaxParams;
	}

	/********************************************当地论坛 请求参数 End*****************************************************************************/


	/********************************************新闻站 请求参数 Begin*****************************************************************************/

	/**
	 * 新闻栏目轮播banner
	 * @param _tagid 栏目id
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getNewsBanner(String _tagid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// The method is fixed to scroll here, so the caller only chooses the column id and app
		// version.
		_ajaxParams.put("method", "scroll");
		_ajaxParams.put("tagid", _tagid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 新闻列表
	 * @param _tagid
	 * @param _dateline
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getNewsList(String _tagid,String _dateline,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// method is fixed to newslist and dateline is passed through as the caller formats it.
		_ajaxParams.put("method", "newslist");
		_ajaxParams.put("tagid", _tagid);
		_ajaxParams.put("dateline", _dateline);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 加载更多
	 * @param _tagid
	 * @param _newsid
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getNewsListMore(String _tagid,String _newsid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// method is fixed to newsmore and the newsid given selects where the next page starts.
		_ajaxParams.put("method", "newsmore");
		_ajaxParams.put("tagid", _tagid);
		_ajaxParams.put("newsid", _newsid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 获取新闻信息
	 * @param _method
	 * @param _newsid
	 * @param _uid
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getOneNews(String _method,String _newsid,String _uid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// For the same arguments this produces exactly the fields getImages does; the caller's
		// method value is what tells the two requests apart.
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsid);
		_ajaxParams.put("uid", _uid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 组图
	 * @param _method
	 * @param _newsid
	 * @param _uid
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getImages(String _method,String _newsid,String _uid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// Same four fields as getOneNews, with method chosen by the caller.
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsid);
		_ajaxParams.put("uid", _uid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 新闻专题
	 * @param _method
	 * @param _newsId
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getTopicNews(String _method,String _newsId,String _appver){
		// Sends method, newsid and appver only, with no user id or signing.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 回复评论
	 * @param _appkey
	 * @param _newsId
	 * @param _title
	 * @param _uToken
	 * @param _openudid
	 * @param _message
	 * @param _appver
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams replyComment(String _appkey,String _newsId,String _title,String _uToken,String _openudid,String _message,String _appver,String _appSecret){
		AjaxParams _ajaxParams = new AjaxParams();
		// The token hashes appkey, newsId, uToken, openudid and appSecret in that order; title and
		// message are sent but not signed, so they can change without changing the token.
		String _token = CodeUtils.md5(_appkey + _newsId + _uToken + _openudid + _appSecret);
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("title", _title);
		_ajaxParams.put("utoken", _uToken);
		_ajaxParams.put("openudid", _openudid);
		_ajaxParams.put("message", _message);
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("token", _token);
		return _ajaxParams;
	}

	/**
	 * 新闻评论列表
	 * @param _appkey
	 * @param _newsId
	 * @param _appver
	 * @return
	 */
	public static AjaxParams hotComment(String _appkey,String _newsId,String _appver){
		// Sends only appkey, newsid and appver, with nothing signed.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 新闻的回复回复
	 * @param _appkey
	 * @param _newsId
	 * @param _pid
	 * @param _appver
	 * @return
	 */
	public static AjaxParams replylist(String _appkey,String _newsId,String _pid,String _appver){
		// Adds pid to the fields of hotComment, so that replies under one comment can be
		// requested.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("pid", _pid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 评论是否限制
	 * @param _appkey
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getWhetherLimit(String _appkey,String _appver){
		// Builds the same two fields as getLimitInfo, appkey and appver.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 限制评论返回信息
	 * @param _appkey
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getLimitInfo(String _appkey,String _appver){
		// Identical contents to getWhetherLimit for the same arguments.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 判断用户是否可发表评论
	 * @param _appkey
	 * @param _newsId
	 * @param _openudid
	 * @param _utoken
	 * @return
	 */
	public static AjaxParams getNewsClientState(String _appkey,String _newsId,String _openudid,String _utoken){
		// The only builder in the news section that sends no appver field; it carries newsid,
		// openudid and utoken.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("openudid", _openudid);
		_ajaxParams.put("utoken", _utoken);
		return _ajaxParams;
	}

	/********************************************新闻站 请求参数 End*******************************************************************************/
	/********************************************新闻信息统计 请求参数 Begin*****************************************************************************/
	/**
	 * 新闻赞踩
	 * @param _method
	 * @param _newsId
	 * @param _userId
	 * @param _token
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getNice(String _method,String _newsId,String _userId,String _token,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("uid", _userId);
		// The caller's token is hashed here before sending, so callers pass the raw string; for
		// "abc" the field holds md5("abc"). Passing an already hashed value would hash it a second
		// time.
		_ajaxParams.put("token", CodeUtils.md5(_token));
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 新闻统计信息
	 * @param _method
	 * @param _newsId
	 * @param _userId
	 * @param _token
	 * @param _appver
	 * @param _type
	 * @param _appVersion
	 * @param _appBuild
	 * @param _mobile
	 * @param _osVersion
	 * @param _phoneType
	 * @param _ySize
	 * @param _xSize
	 * @param _cc
	 * @param _network
	 * @param _mac
	 * @param _longitude
	 * @param _latitude
	 * @return
	 */
	public static AjaxParams getNewsStatistics(String _method,String _newsId,String _userId,String _token,String _appver,
			String _type,String _appVersion,String _appBuild,String _mobile,String _osVersion,String _phoneType,String _ySize,String _xSize,
			String _cc,String _network,String _mac,String _longitude,String _latitude){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("uid", _userId);
		// As in getNice, the token argument is hashed here rather than by the caller. All eighteen
		// arguments are sent as strings, including both appver and a separate appversion field.
		_ajaxParams.put("token", CodeUtils.md5(_token));
		_ajaxParams.put("appver", _appver);
		_ajaxParams.put("type", _type);
		_ajaxParams.put("appversion", _appVersion);
		_ajaxParams.put("appbuild", _appBuild);
		_ajaxParams.put("mobile", _mobile);
		_ajaxParams.put("osversion", _osVersion);
		_ajaxParams.put("phonetype", _phoneType);
		_ajaxParams.put("ysize", _ySize);
		_ajaxParams.put("xsize", _xSize);
		_ajaxParams.put("cc", _cc);
		_ajaxParams.put("network", _network);
		_ajaxParams.put("mac", _mac);
		_ajaxParams.put("longitude", _longitude);
		_ajaxParams.put("latitude", _latitude);
		return _ajaxParams;
	}
	/**
	 * 新闻分享
	 * @param _method
	 * @param _newsId
	 * @param _type
	 * @param _userId
	 * @param _token
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getNewsShare(String _method,String _newsId,String _type,String _userId,String _token,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("newsid", _newsId);
		_ajaxParams.put("type", _type);
		_ajaxParams.put("uid", _userId);
		// Same hashing of the raw token as getNice and getNewsStatistics; type is sent alongside
		// newsid and uid.
		_ajaxParams.put("token", CodeUtils.md5(_token));
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/********************************************新闻信息统计 请求参数 End*******************************************************************************/
	/********************************************首页界面 请求参数  Begin*****************************************************************************/
	/**
	 * 首页封面接口
	 * @param _w
	 * @param _dw
	 * @param _dh
	 * @param _token
	 * @param _appver
	 * @return
	 */
	public static AjaxParams AppCover(String _w,String _dw,String _dh,String _token,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// method is fixed to appcover. Unlike getNice, the token here is sent exactly as given,
		// not hashed.
		_ajaxParams.put("method", "appcover");
		_ajaxParams.put("w", _w);
		_ajaxParams.put("dw", _dw);
		_ajaxParams.put("dh", _dh);
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/********************************************首页界面 请求参数  End*****************************************************************************/
	/********************************************登录/注册 请求参数 Begin*****************************************************************************/
	/**
	 * 登录接口
	 * @param _id
	 * @param _userName
	 * @param _pwd
	 * @param _check
	 * @return
	 */
	public static AjaxParams RalvazoRegapiLogin(String _id,String _userName,String _pwd,String _check){
		AjaxParams _ajaxParams = new AjaxParams();
		// The key is MD5 of id, userName, pwd and check joined in that order; check itself is
		// never sent, only folded into the key.
		String key = CodeUtils.md5(_id+_userName+_pwd+_check);
		// If the digest comes back empty, no field is put and the caller gets back an empty
		// parameter set.
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("username", _userName);
			_ajaxParams.put("password", _pwd);
			_ajaxParams.put("key",key);
		}
		return _ajaxParams;
	}
	/**
	 * 注册接口
	 * @param _id
	 * @param _userName
	 * @param _pwd
	 * @param _email
	 * @param _check
	 * @return
	 */
	public static AjaxParams RalvazoRegapiReg(String _id,String _userName,String _pwd,String _email,String _check){
		AjaxParams _ajaxParams = new AjaxParams();
		// Same scheme as the login builder with email joined between pwd and check, so for "1",
		// "u", "p", "e", "c" the input is "1upec".
		String key = CodeUtils.md5(_id+_userName+_pwd+_email+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("username", _userName);
			_ajaxParams.put("password", _pwd);
			_ajaxParams.put("email", _email);
			_ajaxParams.put("key",key);
		}
		return _ajaxParams;
	}
	/*******************************************登录/注册 请求参数 End******************************************************************************/
	/********************************************论坛请求参数 Begin******************************************************************************/
	public static AjaxParams ForumDisplay(String _id,String _Action,String _fid,String _size){
		// Sends id, action, fid and size as given, with no signing.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("id", _id);
		_ajaxParams.put("action", _Action);
		_ajaxParams.put("fid", _fid);
		_ajaxParams.put("size", _size);
		return _ajaxParams;
	}
	/**
	 * Only id and action are sent; the other forum builders add fields to these two.
	 */
	public static AjaxParams ForumList(String _id,String _Action){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("id", _id);
		_ajaxParams.put("action", _Action);
		return _ajaxParams;
	}
	/**
	 * 论坛发布主题接口
	 * @param _id
	 * @param _action
	 * @param _version
	 * @param _appid
	 * @param _token
	 * @param _subject
	 * @param _message
	 * @param _files
	 * @param _device
	 * @param _system
	 * @param _check
	 * @return
	 */
	public static AjaxParams MobileUpload(String _id,String _action,String _version,String _appid,String _token,
			String _subject,String _message,String _files,String _device,String _system,String _check){
		AjaxParams _ajaxParams = new AjaxParams();
		// The key covers only appid, token and check; subject, message and the file are sent but
		// not signed.
		String key = CodeUtils.md5(_appid+_token+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("action", _action);
			_ajaxParams.put("version", _version);
			_ajaxParams.put("appid", _appid);
			_ajaxParams.put("token", _token);
			_ajaxParams.put("subject", _subject);
			_ajaxParams.put("message", _message);
			// Any exception while attaching the file is caught and printed, the file field is left
			// out, and the remaining fields are still added.
			try{_ajaxParams.put("file", new File(_files));}catch(Exception e){e.printStackTrace();}
			_ajaxParams.put("device", _device);
			_ajaxParams.put("system", _system);
			_ajaxParams.put("key", key);
		}
		return _ajaxParams;
	}
	/********************************************论坛请求参数 End******************************************************************************/
	/********************************************晒图晒视频请求参数 Begin******************************************************************************/
	/**
	 * 晒图接口
	 * @param _id
	 * @param _action
	 * @param _uId
	 * @param _page
	 * @param _pageSize
	 * @param _appver
	 * @param _check
	 * @return
	 */
	public static AjaxParams MyPaiKe(String _id,String _action,String _uId,String _page,String _pageSize,String _appver,String _check){
		AjaxParams _ajaxParams = new AjaxParams();
		// The key hashes only uId and check, so page, pagesize and appver can vary without
		// changing it.
		String key = CodeUtils.md5(_uId+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("action", _action);
			_ajaxParams.put("uid", _uId);
			_ajaxParams.put("page", _page);
			_ajaxParams.put("pagesize", _pageSize);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("key", key);
		}
		return _ajaxParams;
	}
	/**
	 * 晒视频接口
	 * @param _id
	 * @param _action
	 * @param _uId
	 * @param _page
	 * @param _pageSize
	 * @param _check
	 * @return
	 */
	public static AjaxParams MyVideo(String _id,String _action,String _uId,String _page,String _pageSize,String _check){
		AjaxParams _ajaxParams = new AjaxParams();
		// Same key rule as MyPaiKe, md5 of uId + check, but this builder sends no appver field.
		String key = CodeUtils.md5(_uId+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("action", _action);
			_ajaxParams.put("uid", _uId);
			_ajaxParams.put("page", _page);
			_ajaxParams.put("pagesize", _pageSize);
			_ajaxParams.put("key", key);
		}
		return _ajaxParams;
	}

	/********************************************晒图晒视频请求参数 End******************************************************************************/
	/********************************************找车位请求参数 Begin******************************************************************************/
	public static AjaxParams Nav(String _method,String _name,String _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// The token covers method, w and appver joined with check; name is sent but left out of
		// the hash.
		String token=CodeUtils.md5(_method+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);/*获取解析数据的方式  (xml 默认、json )*/
			_ajaxParams.put("name", _name);/*方法的名称   (目前接口提供： nav)*/
			_ajaxParams.put("w", _w);/*屏幕尺寸*/
			_ajaxParams.put("appver", _appver);/*调用接口的APP版本号*/
			_ajaxParams.put("token", token);/*安全校验码*/
		}
		return _ajaxParams;
	}

	/********************************************找车位 请求参数 End*****************************************************************************/

	/********************************************我的栏目 ************************************************************************/
	/**
	 * 获取我的栏目或热点栏目
	 * @param _method getchannel
	 * @param _type 默认返回我的栏目，2为热点栏目
	 * @param _uid
	 * @param _openudid
	 * @param _appver
	 * @return
	 */
	public static AjaxParams nav(String _method,String _type,String _uid,String _openudid,String _appver){
		// Differs from Nav only in the case of its name; Java treats them as separate methods, and
		// this one signs nothing.
		AjaxParams _ajaxParams=new AjaxParams();
		_ajaxParams.put("method", _method);
		_ajaxParams.put("type", _type);
		_ajaxParams.put("uid", _uid);
		_ajaxParams.put("openudid", _openudid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}

	/**
	 * 上传栏目
	 * @param _type
	 * @param _uid
	 * @param _openUDID
	 * @param _groupId
	 * @param _appver
	 * @param _appSecret
	 * @return
	 */
	public static AjaxParams upSubChannel(String _type,String _uid,String _openUDID,String _groupId,String _appver,String _appSecret){
		AjaxParams _aAjaxParams = new AjaxParams();
		// The token hashes type, uid, openUDID, groupId and appSecret in that order, while method
		// is fixed to subchannel.
		String token=CodeUtils.md5(_type+_uid+_openUDID+_groupId+_appSecret);
		if(!StrUtils.isEmpty(token)){
			_aAjaxParams.put("method", "subchannel");
			_aAjaxParams.put("uid", _uid);
			_aAjaxParams.put("type", _type);
			_aAjaxParams.put("openudid", _openUDID);
			// The group id argument is sent under the key channels.
			_aAjaxParams.put("channels", _groupId);
			_aAjaxParams.put("appver", _appver);
			_aAjaxParams.put("token", token);
		}
		return _aAjaxParams;
	}
	/********************************************我的栏目 End*****************************************************************************/

	/********************************************第三方接口项目 Begin*****************************************************************************/
	public static AjaxParams NewsStatistics(String _method,String _newsId,String _uid,String _devid,String _ua,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Every argument except check is both sent and hashed, in argument order; the news id key
		// is spelled newsId here.
		String token=CodeUtils.md5(_method+_newsId+_uid+_devid+_ua+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsId", _newsId);
			_ajaxParams.put("uid", _uid);
			_ajaxParams.put("devid", _devid);
			_ajaxParams.put("ua", _ua);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	public static AjaxParams ShareStatistics(String _method,String _newsId,String _uid,String _devid,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Like NewsStatistics but without ua, and the news id key is lowercase newsid, which is a
		// different key string.
		String token=CodeUtils.md5(_method+_newsId+_uid+_devid+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsid", _newsId);
			_ajaxParams.put("uid", _uid);
			_ajaxParams.put("devid", _devid);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	public static AjaxParams LimitNumber(String _method,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Hashes method + appver + check; for the same arguments the result matches Weather
		// exactly.
		String token=CodeUtils.md5(_method+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}


	public static AjaxParams SubmitNumber(String _method,String _carnum,String _uid,String _devid,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// carnum is hashed between method and uid, so the input follows the argument order:
		// method, carnum, uid, devid, appver, check.
		String token=CodeUtils.md5(_method+_carnum+_uid+_devid+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("carnum", _carnum);
			_ajaxParams.put("uid", _uid);
			_ajaxParams.put("devid", _devid);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	public static AjaxParams Weather(String _method,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Same three fields and the same token rule as LimitNumber.
		String token=CodeUtils.md5(_method+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	public static AjaxParams News(String _method,String _newsId,String  _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Sends newsId and w; the token input is method + newsId + w + appver + check, the same
		// rule PhotoList and Topic_back use.
		String token=CodeUtils.md5(_method+_newsId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsId", _newsId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	/**
	 * Overload picked by its four arguments; it sends appkey and dateline with no signing, unlike
	 * the six-argument form.
	 */
	public static AjaxParams NewsList(String _appkey,String _tagid,String _dateline,String _appver){
		AjaxParams _aAjaxParams=new AjaxParams();
		_aAjaxParams.put("appkey", _appkey);
		_aAjaxParams.put("tagid", _tagid);
		_aAjaxParams.put("dateline", _dateline);
		_aAjaxParams.put("appver", _appver);
		return _aAjaxParams;
	}
	public static AjaxParams NewsList(String _method,String _channelId,String _time,String _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// The token input follows the argument order, so for method "m", channel "5", time "t", w
		// "w", appver "1" and check "c" it is "m5tw1c".
		String token=CodeUtils.md5(_method+_channelId+_time+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("channelId", _channelId);
			// Appending an empty string leaves a non-null time unchanged, but a null time becomes
			// the text "null" instead of a null value.
			_ajaxParams.put("time", _time+"");
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}
	public static AjaxParams NewsMore(String _method,String _channelId,String _lastNewsId,String _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Like the signed NewsList but keyed by lastNewsId in place of time, so paging continues
		// from the last news item the caller holds.
		String token=CodeUtils.md5(_method+_channelId+_lastNewsId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("channelId", _channelId);
			_ajaxParams.put("lastNewsId", _lastNewsId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}
	public static AjaxParams NewsPhotos(String _method,String _newsId,String _blockId,String _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// blockId is hashed between newsId and w, in argument order.
		String token=CodeUtils.md5(_method+_newsId+_blockId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsId", _newsId);
			_ajaxParams.put("blockId", _blockId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}


	public static AjaxParams PhotoList(String _method,String _newsId,String  _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// For the same arguments this returns the same fields and token as News and Topic_back.
		String token=CodeUtils.md5(_method+_newsId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsId", _newsId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}

	/**
	 * Nine-argument overload for replying to a thread: the key hashes tid + appid + token + check,
	 * and message and device are not signed.
	 */
	public static AjaxParams Replay(String _id,String _action,String _version,String _tid,String _appid,String _token,String _message,String _device,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		String key = CodeUtils.md5(_tid+_appid+_token+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("action", _action);
			_ajaxParams.put("version", _version);
			_ajaxParams.put("tid", _tid);
			_ajaxParams.put("appid", _appid);
			_ajaxParams.put("token", _token);
			_ajaxParams.put("message", _message);
			_ajaxParams.put("device", _device);
			_ajaxParams.put("key", key);
		}
		return _ajaxParams;
	}
	public static AjaxParams Replay(String _id,String _action,String _version,String _appid,String _token,String _subject,String _message,String _pic,String _device,String _system,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Eleven-argument overload for posting with a picture: the key omits tid and hashes appid
		// + token + check only.
		String key = CodeUtils.md5(_appid+_token+_check);
		if(!StrUtils.isEmpty(key)){
			_ajaxParams.put("id", _id);
			_ajaxParams.put("action", _action);
			_ajaxParams.put("version", _version);
			_ajaxParams.put("appid", _appid);
			_ajaxParams.put("token", _token);
			_ajaxParams.put("subject", _subject);/*标题*/
			_ajaxParams.put("message", _message);
			// A failed attach is printed and skipped, so the post still goes out with its other
			// fields but without pic.
			try{_ajaxParams.put("pic", new File(_pic));}catch(Exception e){e.printStackTrace();}
			_ajaxParams.put("device", _device);
			_ajaxParams.put("system", _system);
			_ajaxParams.put("key", key);
		}
		return _ajaxParams;
	}
	/**
	 * Sends appkey, tagid and appver with no signing.
	 */
	public static AjaxParams Scroll(String _appkey,String  _tagid,String  _appver){
		AjaxParams _aAjaxParams=new AjaxParams();
		_aAjaxParams.put("appkey", _appkey);
		_aAjaxParams.put("tagid", _tagid);
		_aAjaxParams.put("appver", _appver);

		return _aAjaxParams;
	}
	public static AjaxParams Topic_back(String _method,String _newsId,String _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// Same fields and token rule as News; only the method name differs.
		String token=CodeUtils.md5(_method+_newsId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("newsId", _newsId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}
	public static AjaxParams TopNewsList(String _method,String _channelId,String  _w,String _appver,String _check){
		AjaxParams _ajaxParams=new AjaxParams();
		// The token covers method, channelId, w, appver and check, with no time or paging value in
		// it.
		String token=CodeUtils.md5(_method+_channelId+_w+_appver+_check);
		if(!StrUtils.isEmpty(token)){
			_ajaxParams.put("method", _method);
			_ajaxParams.put("channelId", _channelId);
			_ajaxParams.put("w", _w);
			_ajaxParams.put("appver", _appver);
			_ajaxParams.put("token", token);
		}
		return _ajaxParams;
	}
	/**
	 * Five-argument overload of ViewThread, chosen by argument count; it sends forum ids and size
	 * with no signing, unlike the six-argument form.
	 */
	public static AjaxParams ViewThread(String  _id,String  _action,String _tid,String _pid,String _size){
		AjaxParams _aAjaxParams=new AjaxParams();
		_aAjaxParams.put("id", _id);
		_aAjaxParams.put("action", _action);
		_aAjaxParams.put("tid", _tid);
		_aAjaxParams.put("pid", _pid);
		_aAjaxParams.put("size", _size);
		return _aAjaxParams;
	}

	/********************************************第三方接口项目 End*****************************************************************************/
	/********************************************换头像接口*******************************************************************************************/
	/**
	 * App头像上传
	 * @param _appId
	 * @param _uToken
	 * @param _imgPath
	 * @return
	 */
	public static AjaxParams getAvatarUpload(String _appId,String _uToken,String _imgPath){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("appid", _appId);
		_ajaxParams.put("utoken", _uToken);
		// If attaching the avatar throws, the exception is printed and the result holds only appid
		// and utoken.
		try{_ajaxParams.put("avatar", new File(_imgPath));}catch(Exception e){e.printStackTrace();}
		return _ajaxParams;
	}
	/********************************************领导人 Begin******************************************************************************************/
	/**
	 * 新闻列表顶部轮播图
	 * @param _tagid 栏目标识id
	 * @param _appver  客户端版本号
	 * @return
	 */
	public static AjaxParams getChannelList(String _tagid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("tagid", _tagid);
		_ajaxParams.put("appver", _appver);
		// method is put last, fixed to channellist, after the caller's tagid and appver.
		_ajaxParams.put("method", "channellist");
		return _ajaxParams;
	}
	/********************************************领导人 End******************************************************************************************/
	/********************************************省情知多少 Begin******************************************************************************************/
	/**
	 * 获取投票
	 * @param _voteid 选票id
	 * @param _uid 用户id
	 * @param _appver 客户端版本号
	 * @return
	 */
	public static AjaxParams getVotelist(String _voteid,String _uid,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		// method is fixed to vote; voteid and uid come from the caller.
		_ajaxParams.put("method", "vote");
		_ajaxParams.put("voteid", _voteid);
		_ajaxParams.put("uid", _uid);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 用户投票
	 * @param _newsid 新闻id
	 * @param _uid	用户id
	 * @param _voteid 投票id
	 * @param _itemid 投票选项id
	 * @param _token
	 * @param _appver
	 * @return
	 */
	public static AjaxParams getVote(String _newsid,String _uid,String _voteid,String _itemid,String _token,String _appver){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("method", "uservote");
		_ajaxParams.put("newsid", _newsid);
		_ajaxParams.put("uid", _uid);
		_ajaxParams.put("voteid", _voteid);
		_ajaxParams.put("itemid", _itemid);
		// The token is sent exactly as given, with no hashing here, unlike getNice.
		_ajaxParams.put("token", _token);
		_ajaxParams.put("appver", _appver);
		return _ajaxParams;
	}
	/**
	 * 获取授权码
	 * @param _client_id
	 * @param _client_secret
	 * @return
	 */
	public static AjaxParams getVotecode(String _client_id,String _client_secret){
		AjaxParams _ajaxParams = new AjaxParams();
		// Sends only client_id and client_secret, both as plain fields.
		_ajaxParams.put("client_id", _client_id);
		_ajaxParams.put("client_secret", _client_secret);
		return _ajaxParams;
	}
	/**
	 * 获取access_token
	 * @param _client_id
	 * @param _client_secret
	 * @param _grantType
	 * @param _code
	 * @return
	 */
	public static AjaxParams getVotetoken(String _client_id,String _client_secret,String _grantType,String _code){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("client_id", _client_id);
		_ajaxParams.put("client_secret", _client_secret);
		// Adds grant_type and code to the fields of getVotecode.
		_ajaxParams.put("grant_type", _grantType);
		_ajaxParams.put("code", _code);
		return _ajaxParams;
	}
	/**
	 * 投票
	 * @param _client_id	授权id
	 * @param _client_secret 授权密钥
	 * @param _grantType  为投票
	 * @param _code 授权码
	 * @param _voteId 投票id
	 * @param _access_token	 授权access_token
	 * @param _items 投票选项
	 * @return
	 */
	public static AjaxParams castVote(String _client_id,String _client_secret,String _grantType,String _code,String _voteId,String _access_token,String _items){
		// Sends the three credential fields, the code, the access token, the vote id and the
		// chosen items together in one request.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("client_id", _client_id);/*授权id*/
		_ajaxParams.put("client_secret", _client_secret);/*授权密钥*/
		_ajaxParams.put("grant_type", _grantType);
		_ajaxParams.put("code", _code);/*授权码*/
		_ajaxParams.put("voteId", _voteId);/*投票的ID*/
		_ajaxParams.put("access_token", _access_token);/*授权的access_token*/
		_ajaxParams.put("items", _items);/*多个用逗号隔开*/
		return _ajaxParams;
	}
	/**
	 * 人物候选选项
	 * @param _id
	 * @param _title
	 * @param _abs
	 * @param _startDate
	 * @param _endDate
	 * @param _item
	 * @return
	 */
	public static AjaxParams person_toelected(String _id,String _title,String _abs,String _startDate,String _endDate,String _item){
		// Copies all six arguments into fields of the same names, without signing.
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("id", _id);
		_ajaxParams.put("title",_title);
		_ajaxParams.put("abs", _abs);
		_ajaxParams.put("startDate", _startDate);
		_ajaxParams.put("endDate", _endDate);
		_ajaxParams.put("item", _item);
		return _ajaxParams;
	}
	public static AjaxParams get_toelected_list(String _voteid,String _newsid,String _pagesize,String _appkey,String _appsecret){
		AjaxParams _ajaxParams = new AjaxParams();
		_ajaxParams.put("voteId", _voteid);
		// The news id argument is sent under the key pertolecid, and appsecret goes out as a plain
		// field rather than being hashed into a token.
		_ajaxParams.put("pertolecid",_newsid);
		_ajaxParams.put("pagesize", _pagesize);
		_ajaxParams.put("appkey", _appkey);
		_ajaxParams.put("appsecret", _appsecret);
		return _ajaxParams;
	}


	public class Action{

	}
}
