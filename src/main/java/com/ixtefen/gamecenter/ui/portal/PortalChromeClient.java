package com.ixtefen.gamecenter.ui.portal;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * The web tab's full-screen videos: a page's full-screen view covers the tab until it is closed
 * (back closes it).
 */
final class PortalChromeClient extends WebChromeClient {
    private final GGGameWebViewFragment fragment;
    private CustomViewCallback callback;

    PortalChromeClient(GGGameWebViewFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.customView = view;
        this.callback = callback;
        ((ViewGroup) fragment.getView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (fragment.customView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) fragment.customView.getParent();
        if (parent != null) {
            parent.removeView(fragment.customView);
        }
        fragment.customView = null;
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }
}
