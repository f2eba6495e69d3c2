/*
 * Both helpers work on raw link strings. One appends the user's region as a query parameter; the
 * other tries an external app and falls back to GGRemoteWebActivity.
 */
package com.ixtefen.gamecenter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

/**
 * The links of the games' portals: assistant pages (told the user's region) and deep links into
 * other apps (shown in the in-app browser when no app takes them).
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static String toAssistUrl(String link) {
        // The link's own query is kept and region is added at the end, so "?id=1" becomes
        // "?id=1&region=VN" when the stored region is VN. A link that already has a region
        // parameter gets a second one.
        return Uri.parse(link).buildUpon().appendQueryParameter("region", AppState.getInstance().getRegion()).build().toString();
    }

    public static void openDeeplink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets this start from any context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GGRemoteWebActivity.open(context, link, "");
        }
    }
}
