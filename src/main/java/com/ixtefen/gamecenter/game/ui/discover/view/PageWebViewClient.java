/*
 * Reacts each time the discover web view finishes a page: in that order, it marks the view loaded,
 * hides its loading layer and tells webHelper.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The discover page loaded: the loading layer goes and the bridge is told. */
final class PageWebViewClient extends WebViewClient {
    private final DiscoverWebView view;

    PageWebViewClient(DiscoverWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        view.loaded = true;
        view.hideLoading();
        view.webHelper.onPageFinished();
    }
}
