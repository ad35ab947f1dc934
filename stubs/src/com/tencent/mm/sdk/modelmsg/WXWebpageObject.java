// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build: a web page card's address.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
