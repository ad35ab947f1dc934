// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build: a message card (its object, title
// and thumbnail).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public IMediaObject mediaObject;
	public String title;
	public byte[] thumbData;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** What a card carries: a web page or an image. */
	public interface IMediaObject {
	}
}
