/*
 * Hands a link to the app's UrlDispatcher, which opens it in the app; UrlRouter calls this for the
 * app's own link schemes.
 */
package com.ixtefen.gxx.base.util;

import android.content.Context;

import com.ixtefen.gamecenter.util.UrlDispatcher;

/**
 * Opens a link of the app's own schemes (garena://, gas://) in the app, through the screen whose
 * manifest entry takes that link (UrlDispatcher, the app's one way of doing so).
 */
public final class DeepLinkHelper {
    private DeepLinkHelper() {
    }

    /**
     * Runs on the caller's thread, with the given context as the one the dispatcher starts from.
     */
    public static void open(Context context, String url) {
        UrlDispatcher.dispatch(context, url);
    }
}
