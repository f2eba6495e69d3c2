/*
 * Copies four dimension resource ids from R.dimen into constants with the same names; being ids,
 * they are converted to pixels through Resources, for example with getDimensionPixelSize.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The dimension resources, under the name the widgets use (R.dimen). */
public final class DimenRes {
    public static final int com_ixtefen_gamecenter_action_bar_height = R.dimen.com_ixtefen_gamecenter_action_bar_height;
    public static final int com_ixtefen_gamecenter_default_round_radius = R.dimen.com_ixtefen_gamecenter_default_round_radius;
    public static final int com_ixtefen_gamecenter_item_horizontal_padding = R.dimen.com_ixtefen_gamecenter_item_horizontal_padding;
    public static final int com_ixtefen_gamecenter_section_item_vertical_item_content_spacing = R.dimen.com_ixtefen_gamecenter_section_item_vertical_item_content_spacing;

    private DimenRes() {
    }
}
