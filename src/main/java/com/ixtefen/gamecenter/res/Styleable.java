package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The styleables that the code reads under this holder's name: the same values as R.styleable. */
public final class Styleable {
    public static final int[] CircleBackgroundTextView = R.styleable.CircleBackgroundTextView;
    public static final int CircleBackgroundTextView_badge_color = R.styleable.CircleBackgroundTextView_badge_color;
    public static final int CircleBackgroundTextView_cbt_border_width = R.styleable.CircleBackgroundTextView_cbt_border_width;

    private Styleable() {
    }
}
