/*
 * openUrl routes by scheme: the app's schemes go to handle(), which dispatches on the "type" query
 * parameter, and any other link starting with "http" opens in GGRemoteWebActivity. handle() itself
 * never looks at the scheme or host, so any Uri passed to it is judged by its query parameters
 * alone.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.ui.games.luckydraw.LuckyDrawActivity;

/**
 * The app's deep links (gamecenter://deeplink or gas://deeplink?type=...): open_url and assist
 * open their "url" in the browser, luckydraw opens the lucky draw, forum shows the forum tab (the
 * caller picks the tab).
 */
public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /** Whether the link was one of the app's and was followed. */
    public static boolean handle(Context context, Uri uri) {
        String type = uri.getQueryParameter("type");
        String url = uri.getQueryParameter("url");
        if ("open_url".equals(type) || "assist".equals(type)) {
            // The "http" prefix admits both http and https; a missing or other url returns false
            // without opening anything.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                return false;
            }
            GGRemoteWebActivity.open(context, url, "");
            return true;
        } else if ("luckydraw".equals(type)) {
            context.startActivity(new Intent(context, LuckyDrawActivity.class));
            return true;
        }
        // For forum nothing is started here; true only tells the caller to switch tabs. Unknown or
        // missing types return false.
        return "forum".equals(type);
    }

    /** Follows a link: one of the app's deep links, else a web page. */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        // matches is case-sensitive and needs the whole scheme, so only exactly "gamecenter" or
        // "gas" qualify. A link without a scheme falls to the http test, and handle()'s result is
        // not used here.
        if (uri.getScheme() != null && uri.getScheme().matches("gamecenter|gas")) {
            handle(context, uri);
        } else if (url.startsWith("http")) {
            GGRemoteWebActivity.open(context, url, "");
        }
    }
}
