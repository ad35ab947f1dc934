// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build: the base of WeChat's answer.
package com.tencent.mm.sdk.modelbase;

/**
 * Has no errCode, unlike the SDK's BaseResp.
 */
public abstract class BaseResp {
}
