package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** The string resources, under the name the gallery code uses (R.string). */
public final class StringRes {
    public static final int com_ixtefen_gamecenter_label_album = R.string.com_ixtefen_gamecenter_label_album;
    public static final int com_ixtefen_gamecenter_label_exceeded_max_images = R.string.com_ixtefen_gamecenter_label_exceeded_max_images;
    public static final int com_ixtefen_gamecenter_label_ok = R.string.com_ixtefen_gamecenter_label_ok;
    public static final int com_ixtefen_gamecenter_loading = R.string.com_ixtefen_gamecenter_loading;

    private StringRes() {
    }
}
