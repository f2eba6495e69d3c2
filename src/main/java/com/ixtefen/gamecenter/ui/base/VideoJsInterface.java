/*
 * Lets page script end full-screen video by asking the web view's chrome client to hide its custom
 * view.
 */
package com.ixtefen.gamecenter.ui.base;

import android.webkit.JavascriptInterface;

/**
 * The page's "_VideoEnabledWebView" object: a video that ends in full screen leaves it.
 */
final class VideoJsInterface {
    private final VideoEnabledWebView webView;

    VideoJsInterface(VideoEnabledWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        // Interface methods run off the UI thread; posting moves the hide onto the web view's
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.chromeClient != null) {
                    webView.chromeClient.onHideCustomView();
                }
            }
        });
    }
}
