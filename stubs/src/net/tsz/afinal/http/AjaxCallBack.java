// Replacement of afinal's AjaxCallBack for this build: FinalHttp calls it on the main thread,
// onSuccess with the response body as a String, onFailure with the error, HTTP code (0 if none) and message.
package net.tsz.afinal.http;

/**
 * There is no onStart or onLoading here, unlike afinal's class, so no progress is reported.
 */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
