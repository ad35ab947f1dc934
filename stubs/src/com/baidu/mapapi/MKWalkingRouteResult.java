// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// a result type that the listener names (the stand-in runs no such search).
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
