// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// moving the map does nothing.
package com.baidu.mapapi;

public class MapController {

	public void animateTo(GeoPoint point) {
	}
}
