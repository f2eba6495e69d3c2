/*
 * Constant holder that gives the attribute array and attribute indices of CircleBackgroundTextView
 * and GGBoundedFrameLayout under one name, each copied from R when the class is initialized.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** Resource ids under the holder name that the code reads: the same values as R. */
public final class Styleable {
    public static final int[] CircleBackgroundTextView = R.styleable.CircleBackgroundTextView;
    public static final int CircleBackgroundTextView_badge_color = R.styleable.CircleBackgroundTextView_badge_color;
    public static final int CircleBackgroundTextView_cbt_border_width = R.styleable.CircleBackgroundTextView_cbt_border_width;
    public static final int[] GGBoundedFrameLayout = R.styleable.GGBoundedFrameLayout;
    /**
     * The maxWidth and maxHeight names here map to R's bounded_maxWidth and bounded_maxHeight
     * attributes.
     */
    public static final int GGBoundedFrameLayout_maxWidth = R.styleable.GGBoundedFrameLayout_bounded_maxWidth;
    public static final int GGBoundedFrameLayout_maxHeight = R.styleable.GGBoundedFrameLayout_bounded_maxHeight;

    private Styleable() {
    }
}
