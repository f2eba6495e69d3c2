/*
 * Holds the image-error drawable id, copied from R.drawable, in a class that cannot be
 * instantiated.
 */
package com.ixtefen.gamecenter.resources;

import com.ixtefen.gamecenter.R;

/** The drawable resources, under the name the image viewer uses (R.drawable). */
public final class DrawableRes {
    public static final int com_ixtefen_gamecenter_image_error = R.drawable.com_ixtefen_gamecenter_image_error;

    private DrawableRes() {
    }
}
