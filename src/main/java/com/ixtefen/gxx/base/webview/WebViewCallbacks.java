/*
 * Callbacks from WebPageController to the screen hosting it; every call there is skipped while no
 * callbacks are set.
 */
package com.ixtefen.gxx.base.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

/**
 * What a page of a WebPageController tells the screen that hosts it.
 */
public interface WebViewCallbacks {
    /**
     * Called with the page's title whenever the WebView reports one.
     */
    void setPageTitle(String title);

    /**
     * Called at the start of each page load, just before onPageUrlChanged with the same URL.
     */
    void onPageStarted(WebView webView, String url, Bitmap favIcon);

    /**
     * Called after the WebView reports the page finished.
     */
    void onPageFinished(WebView webView, String url);

    void onPageUrlChanged(String url);

    /** True when the screen took the link, so the page does not open it. */
    boolean shouldInterceptUrl(WebView webView, String url);

    void reportPlayEvent(String gameId, long sessionId, long duration, String events);

    void openLiveChannel(String channelId, String videoIndexUrl);

    void setActionBarMenuItem(View view);

    void refreshOptionsMenu();
}
