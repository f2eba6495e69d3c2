/*
 * One colour alias, whose value is taken from R.color when the class is first loaded.
 */
package com.ixtefen.android.gm.libcomment;

/** The colours that the code reads under this holder's name: the same values as R.color. */
public final class ResColor {
    public static final int gm_libcomment_common_blue_light = R.color.gm_libcomment_common_blue_light;

    private ResColor() {
    }
}
