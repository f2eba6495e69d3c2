/*
 * Converts dp to pixels using the system display density. All work is static, so the instance and
 * init hold nothing.
 */
package com.ixtefen.gamecenter.display;

import android.content.res.Resources;

/**
 * Sizes of this screen: dp to pixels at its density.
 */
public final class DisplayUtils {
    private static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public static DisplayUtils getInstance() {
        return INSTANCE;
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 10dp gives 15 and 3dp gives 4.5, rounded to
        // 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Nothing to set up: the density is read from the system resources. */
    public static void init() {
    }

    public static float dpToPxFloat(int dp) {
        // Unrounded, so 3dp at density 1.5 gives 4.5.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
