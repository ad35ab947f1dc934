/*
 * Unpacks the Notice from a broadcast's "notice" extra and hands it to sendNoteLow, which
 * subclasses override; the base version just returns it.
 */
package com.velsania.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velsania.android.pojo.Notice;

/**
 * 接收 PushService 以 Constant.ACTION 发出的通知广播; 应用继承它, 在 sendNoteLow 中显示通知
 */
public class PushReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Notice notice = (Notice) intent.getSerializableExtra("notice");
		// A broadcast without the extra is dropped, so sendNoteLow never sees null.
		if (notice != null) {
			sendNoteLow(context, notice);
		}
	}

	/** 处理一条通知; 返回该通知 */
	protected Notice sendNoteLow(Context con, Notice notice) {
		return notice;
	}
}
