package com.google.android.exoplayer.util;

import android.os.Build;

/**
 * Stand-in for ExoPlayer 1.x's Util (not served): the one member the app reads.
 */
public final class Util {
    /** The device's API level (ExoPlayer lets a test build override it; here it is the platform's). */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
