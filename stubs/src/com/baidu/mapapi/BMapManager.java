// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// the manager does nothing.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {

	public BMapManager(Application app) {
	}

	/**
	 * The key is never checked and the listener never called, while the SDK checks the key and
	 * reports through the listener.
	 */
	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}
}
