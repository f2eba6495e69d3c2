/*
 * Aliases two layouts from R.layout; ResLayout holds the others, and all are read once when the
 * holder class loads.
 */
package com.ixtefen.android.gm.libcomment;

/** The layouts that the code reads under this holder's name: the same values as R.layout. */
public final class Layouts {
    public static final int gm_libcomment_view_comment_list = R.layout.gm_libcomment_view_comment_list;
    public static final int gm_libcomment_view_expandable_textview = R.layout.gm_libcomment_view_expandable_textview;

    private Layouts() {
    }
}
