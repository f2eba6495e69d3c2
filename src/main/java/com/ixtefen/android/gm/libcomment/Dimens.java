/*
 * Aliases two padding dimensions; gm_libcomment_padding_m is also aliased in ResDimen, and both
 * hold the same value.
 */
package com.ixtefen.android.gm.libcomment;

/** The dimensions that the code reads under this holder's name: the same values as R.dimen. */
public final class Dimens {
    public static final int gm_libcomment_padding_m = R.dimen.gm_libcomment_padding_m;
    public static final int gm_libcomment_padding_s = R.dimen.gm_libcomment_padding_s;

    private Dimens() {
    }
}
