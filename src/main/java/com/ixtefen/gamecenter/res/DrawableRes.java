/*
 * Copies seven drawable ids from R.drawable into constants with the same names. The values are
 * resource ids resolved when used, so replacing an image in the resources needs no change here.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The drawable resources, under the name the gallery code uses (R.drawable). */
public final class DrawableRes {
    public static final int bck_navigationbar = R.drawable.bck_navigationbar;
    public static final int com_ixtefen_gamecenter_gif_label_s = R.drawable.com_ixtefen_gamecenter_gif_label_s;
    public static final int com_ixtefen_gamecenter_image_error = R.drawable.com_ixtefen_gamecenter_image_error;
    public static final int com_ixtefen_gamecenter_image_selected_border = R.drawable.com_ixtefen_gamecenter_image_selected_border;
    public static final int com_ixtefen_gamecenter_info_pannel_bg = R.drawable.com_ixtefen_gamecenter_info_pannel_bg;
    public static final int com_ixtefen_gamecenter_photo_selected = R.drawable.com_ixtefen_gamecenter_photo_selected;
    public static final int com_ixtefen_gamecenter_photo_unselected = R.drawable.com_ixtefen_gamecenter_photo_unselected;

    private DrawableRes() {
    }
}
