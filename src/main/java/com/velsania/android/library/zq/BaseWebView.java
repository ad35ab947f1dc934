/*
 * A WebView that configures itself the same way in every constructor: zoom support, UTF-8 default
 * text encoding, JavaScript, no cache, inside-overlay scrollbars and consumed long presses. Its
 * client stops navigation when any entry of the list field contains the requested URL as a
 * substring. Otherwise it falls back to the default WebViewClient handling.
 */
package com.velsania.android.library.zq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public class BaseWebView extends WebView {
    /**
     * Strings matched against navigated URLs. While it is null, no navigation is intercepted.
     */
    private List<String> list;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttribute();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttribute();
    }

    public BaseWebView(Context context) {
        super(context);
        setAttribute();
    }

    private void setAttribute() {
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebViewClient(new MyWebViewClient());
        // This comes after the earlier true, so built-in zoom controls end up off while
        // setSupportZoom stays on.
        getSettings().setBuiltInZoomControls(false);
        // Consume long presses so no context menu appears
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
    }

    public void setLoadURL(String url) {
        loadUrl(url);
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isIntercept = false;
            int i = 0;
            while (true) {
                // Each entry is tested with contains(url). For example, entry abcdef intercepts
                // url bcd but not abcdefg.
                if (BaseWebView.this.list == null || i >= BaseWebView.this.list.size()) {
                    break;
                } else if (BaseWebView.this.list.get(i).contains(url)) {
                    isIntercept = true;
                    break;
                } else {
                    i++;
                }
            }
            // Returning true tells the WebView the host handled the URL, so it is not loaded.
            return isIntercept ? isIntercept : super.shouldOverrideUrlLoading(view, url);
        }
    }
}
