/*
 * Reloads the page when the error tip's refresh button is tapped, resetting the fragment's load
 * state first.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.view.View;

/**
 * The refresh button of the error tip: loads the page again.
 */
final class RefreshClickListener implements View.OnClickListener {
    private final GGForumTabFragment fragment;

    RefreshClickListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.webView != null) {
            fragment.isRefreshing = true;
            // Clearing isLoaded first makes the web view client keep the loading view up for the
            // whole reload, until onPageFinished hides it.
            fragment.isLoaded = false;
            fragment.tipView.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.webView.reload();
        }
    }
}
