/*
 * Answers device questions from the app context's configuration and the running SDK level.
 */
package com.ixtefen.gamecenter.device;

import android.content.res.Configuration;
import android.os.Build;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * What the device offers.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A screen at least 600dp wide at its narrowest. */
    public static boolean isTablet() {
        Configuration configuration = AppRegistry.getContext().getResources().getConfiguration();
        // The smallest width ignores rotation, so a device 600dp wide at its narrowest counts in
        // both orientations.
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** The status bar takes a colour from Android 5 on. */
    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
