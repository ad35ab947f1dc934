// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build: the base of a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
