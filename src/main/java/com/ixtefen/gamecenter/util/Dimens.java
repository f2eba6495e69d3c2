package com.ixtefen.gamecenter.util;

import android.content.res.Resources;

/**
 * Layout sizes in pixels for this screen's density.
 */
public final class Dimens {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** The base unit of the layouts: 2 dp. */
    public static final int unit = Math.round(2 * DENSITY);
    /** No default style resource. */
    public static final int DEFAULT = 0;

    private Dimens() {
    }
}
