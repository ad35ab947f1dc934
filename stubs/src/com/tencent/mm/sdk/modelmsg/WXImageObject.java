// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build: an image card.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	/**
	 * The bitmap is dropped, while the SDK's class keeps it as imageData.
	 */
	public WXImageObject(Bitmap bitmap) {
	}
}
