/*
 * Aliases four padding sizes from R.dimen; gm_libcomment_padding_m is also in Dimens, and both
 * hold the same R value.
 */
package com.ixtefen.android.gm.libcomment;

/** The dimensions that the code reads under this holder's name: the same values as R.dimen. */
public final class ResDimen {
    public static final int gm_libcomment_padding_l = R.dimen.gm_libcomment_padding_l;
    public static final int gm_libcomment_padding_m = R.dimen.gm_libcomment_padding_m;
    public static final int gm_libcomment_padding_xs = R.dimen.gm_libcomment_padding_xs;
    public static final int gm_libcomment_padding_xxs = R.dimen.gm_libcomment_padding_xxs;

    /**
     * Private, so the holder is never instantiated.
     */
    private ResDimen() {
    }
}
