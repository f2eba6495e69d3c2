/*
 * Decides whether a link from a page is one the app opens itself, and if so opens it through
 * DeepLinkHelper instead of the WebView.
 */
package com.ixtefen.gxx.base.webview;

import android.content.Context;

import com.ixtefen.gxx.base.util.DeepLinkHelper;

/**
 * Takes the links that the app opens itself (garena://, gas://) away from the web page.
 */
final class UrlRouter {
    private UrlRouter() {
    }

    static boolean tryHandle(Context context, String url) {
        // The prefix test is case-sensitive; a null link or any other scheme gives false, and the
        // WebView goes on with it.
        if (url == null || !(url.startsWith("garena://") || url.startsWith("gas://"))) {
            return false;
        }
        DeepLinkHelper.open(context, url);
        // True tells the caller the link is handled and the page must not load it.
        return true;
    }
}
