package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The colours that the code reads under this holder's name: the same values as R.color. */
public final class ColorRes {
    public static final int com_ixtefen_gamecenter_action_bar_bg_comment = R.color.com_ixtefen_gamecenter_action_bar_bg_comment;

    private ColorRes() {
    }
}
