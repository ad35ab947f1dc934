/*
 * Turns server result codes into user feedback. Error walks a fixed chain of exact string
 * comparisons and shows the matching Chinese toast, while the session codes call exitLanding
 * instead. exitLanding shows a timeout notice, removes the whole Constant.USERFILE tree through
 * the recursive deleteFile, and then starts the IntentUtil activity from the tools package.
 * IsLanding checks for user.obj inside that same folder, so this deletion is what makes the app
 * treat the user as logged out.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.constant.Constant;

import java.io.File;

/**
 * 根据错误代码返回提示信息
 */
public class Error_Information {

	/**
	 * Maps a server result code to a toast. The codes 200003, 200004 and 200005 log the user out
	 * instead, and any code not listed here shows nothing. resultcode must not be null, since
	 * equals is called on it.
	 */
	public static void Error(Context context ,String resultcode){
		// Codes match only as exact strings, so " -1" or "-01" match nothing and show no toast.
		// Each code appears once, so branch order does not change the result.
		if(resultcode.equals("-1")){
			Toast.makeText(context, "超过两人会话的最大上限", Toast.LENGTH_SHORT).show();
		}else if(resultcode.equals("-2")){
			Toast.makeText(context, "超过两次发送短消息时间间隔", Toast.LENGTH_SHORT).show();
		}else if(resultcode.equals("-4")){
			Toast.makeText(context, "目前还不能使用发送短消息功能（注册多少日后才可以使用发短消息限制）", Toast.LENGTH_SHORT).show();
		}else if(resultcode.equals("-6")){
			Toast.makeText(context, "在忽略列表中", Toast.LENGTH_SHORT).show();
		}else if(resultcode.equals("-8")){
			Toast.makeText(context, "不能给自己发短消息", Toast.LENGTH_SHORT).show();
		}else if(resultcode.equals("-9")){
			Toast.makeText(context, "收件人为空", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("1000")) {
			Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("100000")) {
			Toast.makeText(context, "服务器报错", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("100001")) {
			Toast.makeText(context, "请求参数不全", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("100002")) {
			Toast.makeText(context, "无效的appkey", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("100003")) {
			Toast.makeText(context, "无效的appid", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("100004")) {
			Toast.makeText(context, "Md5加密Key值错误", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("200003")) {
			// 200003, 200004 and 200005 take the same path: no result toast here, only the timeout
			// toast and logout done in exitLanding.
			exitLanding(context);
		} else if (resultcode.equals("200004")) {
			exitLanding(context);
		} else if (resultcode.equals("200005")) {
			exitLanding(context);
		} else if (resultcode.equals("300001")) {
			Toast.makeText(context, "对象不存在或以删除", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300002")) {
			Toast.makeText(context, "未上传晒台图片", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300003")) {
			Toast.makeText(context, "图片超过大小或格式不正确", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300004")) {
			// 300004, 300013 and 900002 all show the same no-posting-permission text.
			Toast.makeText(context, "用户无发帖权限", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300005")) {
			Toast.makeText(context, "发帖失败", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300006")) {
			Toast.makeText(context, "已参加过此活动", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300007")) {
			Toast.makeText(context, "积分不足以参加此活动", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300009")) {
			Toast.makeText(context, "参加活动失败", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300010")) {
			Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300011")) {
			Toast.makeText(context, "评论内容不能超过100字符", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300012")) {
			Toast.makeText(context, "此用户不存在", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300013")) {
			Toast.makeText(context, "用户无发帖权限", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300014")) {
			Toast.makeText(context, "此贴正在被审核或以删除", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300015")) {
			Toast.makeText(context, "已加入次俱乐部，不能重复加入", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300016")) {
			Toast.makeText(context, "优惠券不存在或已过期", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300017")) {
			Toast.makeText(context, "已经领取过此优惠券", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300018")) {
			Toast.makeText(context, "此优惠券已没有剩余", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300019")) {
			Toast.makeText(context, "剩余积分不足以兑换优惠券", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("300020")) {
			Toast.makeText(context, "优惠券兑换失败", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900001")) {
			Toast.makeText(context, "无此用户", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900002")) {
			Toast.makeText(context, "用户无发帖权限", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900003")) {
			Toast.makeText(context, "标题含有敏感词汇", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900004")) {
			Toast.makeText(context, "内容含有敏感词汇", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900005")) {
			Toast.makeText(context, "主题正在被审核或不存在", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900006")) {
			Toast.makeText(context, "发主题失败", Toast.LENGTH_SHORT).show();
		} else if (resultcode.equals("900007")) {
			Toast.makeText(context, "发回复失败", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400104")){
			Toast.makeText(context, "抱歉，您已参加过活动", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400105")){
			Toast.makeText(context, "超过截止日期", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400106")){
			Toast.makeText(context, "抱歉，您的积分不足以参加活动", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400107")){
			Toast.makeText(context, "活动不存在", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400108")){
			Toast.makeText(context, "真实姓名不能超过20字符", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400109")){
			Toast.makeText(context, "手机号格式不正确", Toast.LENGTH_SHORT).show();
		} else if(resultcode.equals("400110")){
			Toast.makeText(context, "报名失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 用户退出登录
	 * @param context
	 */
	private static void exitLanding(Context context){
		// The toast is queued first, so it can still appear while the login screen is being
		// opened.
		Toast.makeText(context, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
		File file = new File(Constant.USERFILE);
		// Removing the folder also removes user.obj, so IsLanding.Landing returns false from then
		// on.
		deleteFile(file);
		// Then the login screen opens, through tools.IntentUtil started as an activity (one built with new has no context).
		context.startActivity(new Intent(context, cn.com.ralvazo.enorthnews.tools.IntentUtil.class));
	}
	/**
	 * 删除用户文件夹
	 * @param file
	 */
	public static void deleteFile(File file){
		
		// A path that does not exist is skipped without any error.
		if(file.exists()){
			if(file.isFile()){
				// A plain file is deleted here; the second delete further down then finds nothing,
				// and its false result is ignored.
				file.delete();
			}else if(file.isDirectory()){
				File[] files = file.listFiles();
				for(int i = 0 ; i < files.length; i++){
					// Children are deleted depth first, so a directory is already empty when it is
					// deleted: for a/b/c.txt, c.txt goes first, then b, then a.
					deleteFile(files[i]);
				}
			}
			// For a directory, this is the call that removes it. File.delete refuses a directory
			// that still has entries, so the recursion above must finish first.
			file.delete();
		}
	}
}
