/*
 * Converts dp to pixels using the system display density, which is read once when the class loads,
 * and holds fixed spacing sizes computed that way.
 */
package com.ixtefen.gxx.commons.util;

import android.content.res.Resources;

/**
 * Layout sizes of the gxx screens in pixels for this screen's density.
 */
public final class Dimens {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** The spacing unit: 4 dp. */
    public static final int UNIT_SPACING = dpToPx(4);
    /** The spacing at a screen's edges: 16 dp. */
    public static final int EDGE_SPACING = dpToPx(16);
    /** The steps of the live screen's sizes: 2, 4, 8 and 16 dp. */
    public static final int small = dpToPx(2);
    public static final int medium = dpToPx(4);
    public static final int large = dpToPx(8);
    public static final int xlarge = dpToPx(16);

    private Dimens() {
    }

    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 4 dp at density 1.5 gives 6 px, and 2 dp at
        // 0.75 gives 2 px.
        return Math.round(dp * DENSITY);
    }
}
