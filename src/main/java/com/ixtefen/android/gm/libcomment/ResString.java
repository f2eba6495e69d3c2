/*
 * Aliases three strings from R.string, copied at class load; Strings holds gm_libcomment_more, and
 * no string is in both holders.
 */
package com.ixtefen.android.gm.libcomment;

/** The strings that the code reads under this holder's name: the same values as R.string. */
public final class ResString {
    public static final int gm_libcomment_edited = R.string.gm_libcomment_edited;
    public static final int gm_libcomment_latest_comments = R.string.gm_libcomment_latest_comments;
    public static final int gm_libcomment_top_comments = R.string.gm_libcomment_top_comments;

    private ResString() {
    }
}
