/*
 * Builds the user agent piece from the installed version name, the caller's client label and the
 * Android release.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * The app's part of a user agent, for example "GameCenter/1.7.6 (WebView; Android 9)".
 */
public final class UserAgentUtils {
    private UserAgentUtils() {
    }

    public static String getUserAgent(String client) {
        // Stays empty if the package lookup fails, which gives for example GameCenter/ (WebView;
        // Android 9).
        String version = "";
        Context context = AppRegistry.getContext();
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return "GameCenter/" + version + " (" + client + "; Android " + Build.VERSION.RELEASE + ")";
    }
}
