/*
 * Looks up packages through the context held by AppRegistry, while launch and openStore use the
 * caller's context. isInstalled builds on getInstalledVersion, so 0 is the single "not installed"
 * signal. launch and openStore add NEW_TASK so any context can start them.
 */
package com.ixtefen.gamecenter.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * The apps installed on the device.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The installed version of a package, 0 when it is not installed. */
    public static int getInstalledVersion(String packageName) {
        // An empty or null name is treated as not installed without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        try {
            PackageInfo info = AppRegistry.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // Floored at 1, so an installed package whose versionCode is 0 or less still counts as
            // installed: versionCode 0 gives 1.
            return Math.max(1, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isInstalled(String packageName) {
        return getInstalledVersion(packageName) > 0;
    }

    /** Starts an installed app; false when it has no launcher screen. */
    public static boolean launch(Context context, String packageName) {
        // An empty name skips the lookup. A package that is missing or has no launcher activity
        // also yields null, and nothing is started.
        Intent intent = TextUtils.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Opens an app's page in the app store. */
    public static void openStore(Context context, String packageName) {
        // The market link opens in whichever installed app handles it; when none does,
        // startActivity throws and the exception is caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store on the device; nothing to open.
        }
    }
}
