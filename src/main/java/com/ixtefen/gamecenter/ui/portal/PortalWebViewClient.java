package com.ixtefen.gamecenter.ui.portal;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web tab's page loads: the pull spinner while a reload runs, the bridge told when a page is
 * loaded, the page's title as the screen's title while the tab shows; a page left for another
 * marks the tab as navigated away.
 */
final class PortalWebViewClient extends WebViewClient {
    private final GGGameWebViewFragment fragment;

    PortalWebViewClient(GGGameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.hideLoading();
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.reloading = false;
        if (fragment.jsBridge != null) {
            fragment.jsBridge.onPageFinished();
        }
        String title = view.getTitle();
        fragment.pendingTitle = title;
        fragment.pendingUrl = url;
        if (fragment.userVisible && fragment.getActivity() != null && !TextUtils.isEmpty(title) && !title.startsWith("http")
                && !"about:blank".equals(title)) {
            fragment.getActivity().setTitle(title);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!"about:blank".equals(url)) {
            fragment.navigatedAway = true;
        }
        return false;
    }
}
