// Plain stand-in for the Baidu map SDK (com.baidu.mapapi) for this build: no network, the map renders nothing;
// the manager's listener of network and key state, which the stand-in never calls.
package com.baidu.mapapi;

public interface MKGeneralListener {
}
