// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// geocode answers the listener later on the main thread with a point computed from the address text (near
// Tianjin), or error 100 (no result) for an empty address.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * The city is ignored and the point comes from the address text, so the same text always gives
	 * the same point; the SDK looks the address up instead.
	 */
	public int geocode(final String strAddr, String city) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (strAddr == null || strAddr.trim().length() == 0) {
					listener.onGetAddrResult(null, 100);
					return;
				}
				int hash = strAddr.hashCode() & 0x7fffffff;
				MKAddrInfo info = new MKAddrInfo();
				info.strAddr = strAddr;
				info.geoPt = new GeoPoint(39000000 + hash % 200000, 117100000 + hash / 200000 % 300000);
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}
}
