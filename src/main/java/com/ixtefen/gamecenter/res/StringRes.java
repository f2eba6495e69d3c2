package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The strings that the code reads under this holder's name: the same values as R.string. */
public final class StringRes {
    public static final int com_ixtefen_gamecenter_title_image_chooser = R.string.com_ixtefen_gamecenter_title_image_chooser;

    private StringRes() {
    }
}
