package com.ixtefen.gamecenter.ui.portal;

import android.support.v4.widget.SwipeRefreshLayout;

/** A pull on the web tab: its page loads again. */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final GGGameWebViewFragment fragment;

    RefreshListener(GGGameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.webView == null || fragment.webView.getUrl() == null) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.loadInitialUrl();
            return;
        }
        fragment.reloading = true;
        fragment.webView.reload();
    }
}
