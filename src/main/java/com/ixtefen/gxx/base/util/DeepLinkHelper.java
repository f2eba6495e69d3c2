package com.ixtefen.gxx.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.logging.core.Logger;

/**
 * Opens a link of the app's own schemes (garena://, gas://) in the app, through the screen whose
 * manifest entry takes that link.
 */
public final class DeepLinkHelper {
    private DeepLinkHelper() {
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
        }
    }
}
