// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// one place of a POI search.
package com.baidu.mapapi;

public class MKPoiInfo {
	public GeoPoint pt;
	public String name;
}
