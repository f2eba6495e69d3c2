package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The animation resources, under the name the gallery code uses (R.anim). */
public final class AnimRes {
    public static final int com_ixtefen_gamecenter_slide_in_from_bottom = R.anim.com_ixtefen_gamecenter_slide_in_from_bottom;
    public static final int com_ixtefen_gamecenter_slide_in_from_top = R.anim.com_ixtefen_gamecenter_slide_in_from_top;
    public static final int com_ixtefen_gamecenter_slide_out_to_bottom = R.anim.com_ixtefen_gamecenter_slide_out_to_bottom;
    public static final int com_ixtefen_gamecenter_slide_out_to_top = R.anim.com_ixtefen_gamecenter_slide_out_to_top;

    private AnimRes() {
    }
}
