// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// what a MapView holds above the map.
package com.baidu.mapapi;

public abstract class Overlay {
}
