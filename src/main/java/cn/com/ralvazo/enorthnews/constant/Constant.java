package cn.com.ralvazo.enorthnews.constant;

import java.io.File;

import android.os.Environment;

/**
 * 全局常量
 */
public class Constant {
	/** 应用文件目录 */
	public static final String FILE = Environment.getExternalStorageDirectory()
			+ File.separator + "enorthnews";
	/** 用户信息目录，其中 user.obj 为已登录用户 */
	public static final String USERFILE = FILE + File.separator + "user";
	/** 生活服务接口地址 */
	public static final String TJT_URL_XQ = "http://tjt.api.example/api/index.php";
	/** 从新闻列表进入详情时置为 "1" */
	public static String NEWSCOME = "0";
	/** 当前频道 */
	public static String curChannelId = "";
	/** 分享标题 */
	public static String SHARETITLE = "";
}
