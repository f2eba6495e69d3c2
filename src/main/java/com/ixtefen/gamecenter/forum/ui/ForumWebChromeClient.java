/*
 * Shows the page's full-screen custom view by adding it to the web view's parent and hiding the
 * web view, and undoes both when the view is hidden. The shown view lives in the fragment's
 * customView field, which other code can check. The platform callback is kept here and told once
 * when the view goes away.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Plays a page's full-screen video over the page, until the page or back (handleBack) ends it.
 */
final class ForumWebChromeClient extends WebChromeClient {
    private final GGForumTabFragment fragment;
    /**
     * Platform callback for the custom view now shown; null when none is shown.
     */
    private CustomViewCallback callback;

    ForumWebChromeClient(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once by telling its own
        // callback the view is hidden.
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.customView = view;
        this.callback = callback;
        ((ViewGroup) fragment.webView.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE keeps the web view's layout space, while the full-size custom view added to
        // the same parent covers it.
        fragment.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // Nothing to undo when no view is shown, e.g. on a repeated hide call.
        if (fragment.customView == null) {
            return;
        }
        ((ViewGroup) fragment.customView.getParent()).removeView(fragment.customView);
        fragment.customView = null;
        fragment.webView.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }
}
