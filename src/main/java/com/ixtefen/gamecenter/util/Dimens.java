package com.ixtefen.gamecenter.util;

import android.content.res.Resources;

/**
 * Layout sizes in pixels for this screen's density.
 */
public final class Dimens {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** The base unit of the layouts: 2 dp. */
    public static final int unit = Math.round(2 * DENSITY);
    /** The layout grid: 2 units (4 dp). */
    public static final int gridUnit = unit * 2;
    /** The thinnest line drawn: half a unit (1 dp), at least a pixel. */
    public static final int minLineSize = Math.max(1, unit / 2);

    private Dimens() {
    }
}
