// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// one marked point with its title.
package com.baidu.mapapi;

public class OverlayItem {
	private final GeoPoint point;
	private final String title;

	/**
	 * The snippet is dropped; unlike the SDK's item, this one has no getSnippet.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
