/*
 * Computes every value once, when the class loads, from the system display density. All values
 * derive from unit so they scale together, except dp and TAB_INDICATOR_THICKNESS, which are
 * rounded from the density directly. Several names are aliases of one value, such as PADDING,
 * padding and defaultPadding. A density change while the process runs is not picked up.
 */
package com.ixtefen.gamecenter.util;

import android.content.res.Resources;

/**
 * Layout sizes in pixels for this screen's density.
 */
public final class Dimens {
    /**
     * At a density of 1.5, unit is round(3.0) = 3 px, so gridUnit is 6, PADDING 12 and spacing 15.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** The base unit of the layouts: 2 dp. */
    public static final int unit = Math.round(2 * DENSITY);
    /** The layout grid: 2 units (4 dp). */
    public static final int gridUnit = unit * 2;
    /** The thinnest line drawn: half a unit (1 dp), at least a pixel. */
    public static final int minLineSize = Math.max(1, unit / 2);
    public static final int UNIT = unit;
    /** One dp. */
    public static final int dp = Math.max(1, Math.round(DENSITY));
    /** The padding of the widgets and gallery cells: 8 dp, and 4 dp for the small one. */
    public static final int PADDING = unit * 4;
    public static final int padding = PADDING;
    public static final int defaultPadding = PADDING;
    public static final int SMALL_PADDING = unit * 2;
    /** The space between the gallery's controls: 10 dp. */
    public static final int spacing = unit * 5;
    /** The tab strips' selected indicator (3 dp) and bottom border (1 dp). */
    public static final int TAB_INDICATOR_THICKNESS = Math.round(3 * DENSITY);
    public static final int TAB_BORDER_THICKNESS = dp;
    /** No default style resource. */
    public static final int DEFAULT = 0;

    /** The chat screens' sizes: a size step (10 dp), the gap of a footer (4 dp), an icon step (4 dp), the
     *  padding of a chat text (2 dp), of the page indicator (4 dp), a row step (16 dp), and the padding
     *  between a dialog's text and its icon. */
    public static final int SIZE = unit * 5;
    public static final int GAP = unit * 2;
    public static final int iconUnit = unit * 2;
    public static final int textPadding = unit;
    public static final int indicatorPadding = unit * 2;
    public static final int unitSize = unit * 8;
    /**
     * Two icon steps, which is 4 units or 8 dp; 12 px at a density of 1.5.
     */
    public static final int DRAWABLE_PADDING = iconUnit * 2;
    public static final int drawablePadding = DRAWABLE_PADDING;
    /** The game screens' sizes: the spacing unit (8 dp), a line (1 dp; 2 dp for the selected tab's
     *  line), a tab header's height (40 dp), its padding and margin (12 dp), a prize's cell (48 dp)
     *  and the space after a check box (8 dp). */
    public static final int SPACING_UNIT = unit * 4;
    public static final int lineWidth = minLineSize;
    public static final int LINE_THICKNESS = unit;
    /**
     * Twenty units; at a density of 2, unit is 4 px, so the header is 80 px tall.
     */
    public static final int tabHeight = unit * 20;
    public static final int tabPadding = unit * 6;
    public static final int tabMargin = unit * 6;
    public static final int itemSize = unit * 24;
    public static final int checkboxPadding = unit * 4;

    private Dimens() {
    }
}
