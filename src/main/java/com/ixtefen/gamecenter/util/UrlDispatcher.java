/*
 * Starts a VIEW intent for a link, limited to this app's own package, and reports whether a screen
 * took it. A missing handler is logged and gives false; other failures are not caught here.
 */
package com.ixtefen.gamecenter.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.logging.core.Logger;

/**
 * Opens the app's own links (garena://, gas://) that a page follows: they go to the screen of
 * this app that declares the link in the manifest.
 */
public final class UrlDispatcher {
    private UrlDispatcher() {
    }

    /** Returns whether a screen took the link. */
    public static boolean dispatch(Context context, String url) {
        // setPackage keeps the link inside this app, so it never opens in another app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error("no screen for link %s", url);
            return false;
        }
    }
}
