// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// an overlay of marked points, read through the subclass's size() and createItem(i).
package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	public ItemizedOverlay(Drawable marker) {
	}

	/**
	 * Returns the marker as given; the SDK sets its bounds so that its bottom centre sits on the
	 * point.
	 */
	protected static Drawable boundCenterBottom(Drawable marker) {
		return marker;
	}

	protected final void populate() {
	}

	protected abstract Item createItem(int i);

	public abstract int size();
}
