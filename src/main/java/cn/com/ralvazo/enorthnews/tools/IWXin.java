/*
 * Shares a web page link with a title and an optional thumbnail through the WeChat SDK, either to
 * a chat or to the timeline. regToWx must run first, since both share methods call methods on api,
 * which it creates. Each share method builds a page message and shrinks any bitmap to fit 150
 * pixels on its longer side, keeping the aspect ratio. It then recycles the caller's bitmap and
 * sends a request tagged with the current time. Timeline sharing also requires the installed app's
 * support level to reach TIMELINE_SUPPORTED_VERSION; otherwise a toast shows that level in hex.
 */
package cn.com.ralvazo.enorthnews.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.info.Util;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享（好友与朋友圈）
 * 
 */
public class IWXin {

	private Context context;// 上下文
	private IWXAPI api;
	/**
	 * Lowest value of getWXAppSupportAPI for which shareToFriend sends to the timeline.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 22010003;

	public IWXin(Context context) {
		this.context = context;
	}

	/**
	 * 初始化
	 */
	public void regToWx() {
		// The third argument asks the SDK to check the app signature.
		api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	/**
	 * 发送到微信
	 */
	public void shareToWinXi(String url, Bitmap bitmap, String title) {
		// Throws if regToWx has not been called, since api is still null.
		boolean isWXInstalled = api.isWXAppInstalled();
		if (isWXInstalled) {

			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = url;
			WXImageObject imgObj = null;
			if (bitmap != null) {
				imgObj = new WXImageObject(bitmap);
			}

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			Bitmap thumb = null;
			Matrix m = new Matrix();
			int newWidth = 150;
			int newHeight = 150;
			if (bitmap != null) {
				double w = bitmap.getWidth();
				double h = bitmap.getHeight();
				// For example, 600x400 gives k = 1.5 and a height of 100, so the thumbnail is
				// 150x100.
				if (w > h) {
					double k = w / h;
					newHeight = (int) (newWidth / k);
					thumb = Bitmap.createScaledBitmap(bitmap, newWidth,
							newHeight, true);
				} else if (w < h) {
					double k = h / w;
					newWidth = (int) (newHeight / k);
					thumb = Bitmap.createScaledBitmap(bitmap, newWidth,
							newHeight, true);
				} else {
					m.postScale(newHeight, newHeight);// 长和宽放大缩小的比例
					thumb = Bitmap.createScaledBitmap(bitmap,
							newWidth, newHeight, true);
				}
				// The caller's bitmap is recycled here and must not be drawn afterwards.
				bitmap.recycle();

				msg.thumbData = Util.bmpToByteArray(thumb, true);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// The session scene sends the message to a chat rather than the timeline.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			api.sendReq(req);
		} else {
			// 提醒用户没有安装微信
			Toast.makeText(context, "未安装微信！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 发送到朋友圈
	 */
	public void shareToFriend(String url, Bitmap bitmap, String title) {
		// The support level is read before the install check.
		int wxSdkVersion = api.getWXAppSupportAPI();
		boolean isWXInstalled = api.isWXAppInstalled();
		if (isWXInstalled) {

			if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXImageObject imgObj = null;
				if (bitmap != null) {
					imgObj = new WXImageObject(bitmap);
				}

				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;

				Bitmap thumb = null;
				Matrix m = new Matrix();
				int newWidth = 150;
				int newHeight = 150;
				if (bitmap != null) {
					double w = bitmap.getWidth();
					double h = bitmap.getHeight();
					if (w > h) {
						double k = w / h;
						newHeight = (int) (newWidth / k);
						thumb = Bitmap.createScaledBitmap(bitmap, newWidth,
								newHeight, true);
					} else if (w < h) {
						double k = h / w;
						newWidth = (int) (newHeight / k);
						thumb = Bitmap.createScaledBitmap(bitmap, newWidth,
								newHeight, true);
					} else {
						m.postScale(newHeight, newHeight);// 长和宽放大缩小的比例
						thumb = Bitmap.createScaledBitmap(bitmap,
								newWidth, newHeight,
								true);
					}
					bitmap.recycle();

					msg.thumbData = Util.bmpToByteArray(thumb, true);
				}

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// The timeline scene posts the message to the user's timeline.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			} else {
				Toast.makeText(
						context,
						"wxSdkVersion = "
								+ Integer.toHexString(wxSdkVersion)
								+ "\ntimeline not supported", Toast.LENGTH_LONG)
						.show();
			}
		} else {
			// 提醒用户没有安装微信
			Toast.makeText(context, "未安装微信！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Adds the current time in milliseconds after type, or returns the time alone when type is
	 * null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
