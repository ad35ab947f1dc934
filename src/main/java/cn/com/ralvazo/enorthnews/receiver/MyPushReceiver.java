package cn.com.ralvazo.enorthnews.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.news.NewsDetailActivity;

import com.velsania.android.pojo.Notice;
import com.velsania.android.receiver.PushReceive;

/**
 * Turns each low-priority push into a status-bar notification and then hands the notice on to
 * PushReceive. The notice's custom content is used as a news id. Tapping the notification opens
 * NewsDetailActivity with that id, and the notification clears itself when tapped.
 */
public class MyPushReceiver extends PushReceive {

	@Override
	protected Notice sendNoteLow(Context con, Notice notice) {
		showNotification(con, notice.getTitle(), notice.getContent(),
				notice.getCustomcontent());
		// The notification is posted first, and the result from the parent class is then returned
		// unchanged.
		return super.sendNoteLow(con, notice);
	}

	private void showNotification(Context context, String title,
			String content, String newsid) {
		final CharSequence contentTitle = title;
		final CharSequence contentText = content;
		// The custom content string is the news id put into the intent.
		final CharSequence contentNewsid = newsid;
		final CharSequence tickerText = "提醒";
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;

		notification = new Notification(R.drawable.ic_launcher, tickerText,
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击清除状态栏图标
		notification.defaults = Notification.DEFAULT_ALL;// 使用所有默认值，比如声音，震动，闪屏等等

		Intent notificationIntent = new Intent(context,
				NewsDetailActivity.class);
		notificationIntent.putExtra("newsId", contentNewsid);
		// Request code and notify id follow the news id: each news has its own notification and intent, a new
		// push on the same news replaces them.
		PendingIntent contentIntent = PendingIntent.getActivity(context, newsid.hashCode(),
				notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		// newsid must be non-null, because its hashCode is used here and as the request code
		// above.
		nm.notify(newsid.hashCode(), notification);
	}
}
