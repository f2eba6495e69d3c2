/*
 * Static holder of values read once when the class loads: the system display's width, height and
 * density, plus fixed process names and token fields that stay null until set.
 */
package com.ixtefen.gamecenter.app;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The device's screen, the app's process names and its push and device tokens.
 */
public final class ScreenInfo {
    /**
     * The metric fields are plain copies taken at class load, so they do not follow a later
     * rotation.
     */
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();
    public static int screenWidth = METRICS.widthPixels;
    public static int width = METRICS.widthPixels;
    public static int screenHeight = METRICS.heightPixels;
    public static float screenDensity = METRICS.density;
    public static int screenDensityDpi = METRICS.densityDpi;
    public static String mainProcess = "com.ixtefen.gas";
    public static String syncProcess = "com.ixtefen.gas:sync";
    public static String processName;
    public static String pushToken;
    public static String deviceToken;

    private ScreenInfo() {
    }
}
