package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The animations that the code reads under this holder's name: the same values as R.anim. */
public final class AnimRes {
    public static final int com_ixtefen_gamecenter_slide_in_from_right = R.anim.com_ixtefen_gamecenter_slide_in_from_right;
    public static final int com_ixtefen_gamecenter_slide_out_to_right = R.anim.com_ixtefen_gamecenter_slide_out_to_right;

    private AnimRes() {
    }
}
