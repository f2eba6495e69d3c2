/*
 * Copies six color resource ids from R.color into constants with the same names. These are ids,
 * not ARGB values, so a caller still resolves them through Resources against the current
 * configuration. Fields declared after the constructor behave the same as those before it.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** Resource ids under the holder name that the code reads: the same values as R. */
public final class ColorRes {
    public static final int com_ixtefen_gamecenter_common_white_bg = R.color.com_ixtefen_gamecenter_common_white_bg;
    public static final int com_ixtefen_gamecenter_main_bg_light = R.color.com_ixtefen_gamecenter_main_bg_light;
    public static final int com_ixtefen_gamecenter_main_light = R.color.com_ixtefen_gamecenter_main_light;
    public static final int com_ixtefen_gamecenter_menu_text_selector = R.color.com_ixtefen_gamecenter_menu_text_selector;
    public static final int com_ixtefen_gamecenter_white_alpha_50 = R.color.com_ixtefen_gamecenter_white_alpha_50;

    private ColorRes() {
    }
    public static final int com_ixtefen_gamecenter_action_bar_bg_comment = R.color.com_ixtefen_gamecenter_action_bar_bg_comment;
}
