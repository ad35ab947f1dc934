// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// the answer of a geocode.
package com.baidu.mapapi;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public String strAddr;
}
