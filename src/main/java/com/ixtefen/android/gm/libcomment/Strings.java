/*
 * Holds one string alias, gm_libcomment_more; the other string aliases are in ResString.
 */
package com.ixtefen.android.gm.libcomment;

/** The strings that the code reads under this holder's name: the same values as R.string. */
public final class Strings {
    public static final int gm_libcomment_more = R.string.gm_libcomment_more;

    private Strings() {
    }
}
