/*
 * Copies six slide-animation ids from R.anim into constants with the same names. Each value is
 * read from R when this class is initialized. Whether a field sits before or after the private
 * constructor makes no difference to its value.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** Resource ids under the holder name that the code reads: the same values as R. */
public final class AnimRes {
    public static final int com_ixtefen_gamecenter_slide_in_from_bottom = R.anim.com_ixtefen_gamecenter_slide_in_from_bottom;
    public static final int com_ixtefen_gamecenter_slide_in_from_top = R.anim.com_ixtefen_gamecenter_slide_in_from_top;
    public static final int com_ixtefen_gamecenter_slide_out_to_bottom = R.anim.com_ixtefen_gamecenter_slide_out_to_bottom;
    public static final int com_ixtefen_gamecenter_slide_out_to_top = R.anim.com_ixtefen_gamecenter_slide_out_to_top;

    private AnimRes() {
    }
    public static final int com_ixtefen_gamecenter_slide_in_from_right = R.anim.com_ixtefen_gamecenter_slide_in_from_right;
    public static final int com_ixtefen_gamecenter_slide_out_to_right = R.anim.com_ixtefen_gamecenter_slide_out_to_right;
}
