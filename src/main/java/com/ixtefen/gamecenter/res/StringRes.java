/*
 * Copies five string ids from R.string into constants with the same names. Being ids, their text
 * comes from the resources for the current locale when a caller resolves them, for example with
 * getString.
 */
package com.ixtefen.gamecenter.res;

import com.ixtefen.gamecenter.R;

/** Resource ids under the holder name that the code reads: the same values as R. */
public final class StringRes {
    public static final int com_ixtefen_gamecenter_label_album = R.string.com_ixtefen_gamecenter_label_album;
    public static final int com_ixtefen_gamecenter_label_exceeded_max_images = R.string.com_ixtefen_gamecenter_label_exceeded_max_images;
    public static final int com_ixtefen_gamecenter_label_ok = R.string.com_ixtefen_gamecenter_label_ok;
    public static final int com_ixtefen_gamecenter_loading = R.string.com_ixtefen_gamecenter_loading;

    private StringRes() {
    }
    public static final int com_ixtefen_gamecenter_title_image_chooser = R.string.com_ixtefen_gamecenter_title_image_chooser;
}
