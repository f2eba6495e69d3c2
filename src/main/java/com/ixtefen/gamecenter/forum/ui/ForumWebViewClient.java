/*
 * Drives the fragment's loading and error views from the web view's page lifecycle and sends the
 * app's own URL schemes to the app's dispatcher. A per-load failed flag links the callbacks:
 * onPageStarted resets it and onReceivedError sets it. onPageFinished then reads it to decide
 * whether the error tip stays and whether the fragment counts as loaded.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtefen.gamecenter.util.UrlDispatcher;

/**
 * Shows the loading view until the page has loaded, and the error tip (with its refresh button)
 * when it failed; the app's own links (gas://, garena://) go to the app's screens.
 */
final class ForumWebViewClient extends WebViewClient {
    private final GGForumTabFragment fragment;
    /**
     * Set by an error during the current load; reset when the next load starts.
     */
    private boolean failed;

    ForumWebViewClient(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        // After one successful load, later page starts do not show the loading view again.
        if (!fragment.isLoaded) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.isRefreshing = false;
        fragment.loadingView.setVisibility(View.GONE);
        fragment.tipView.setVisibility(failed ? View.VISIBLE : View.GONE);
        // isLoaded only becomes true after an error-free load, so after a failed load the next
        // start shows the loading view again.
        fragment.isLoaded = !failed;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        // The tip appears at once, before the page finishes.
        fragment.tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("gas://") || url.startsWith("garena://")) {
            // For these schemes the dispatcher's answer decides whether the web view skips the
            // URL; all other URLs load normally.
            return UrlDispatcher.dispatch(view.getContext(), url);
        }
        return false;
    }
}
