/*
 * Aliases two drawables from R.drawable, read when the class loads; removing either resource
 * breaks the build here.
 */
package com.ixtefen.android.gm.libcomment;

/** The drawables that the code reads under this holder's name: the same values as R.drawable. */
public final class Drawables {
    public static final int gm_libcomment_bg_comment_editor = R.drawable.gm_libcomment_bg_comment_editor;
    public static final int gm_libcomment_divider_comment_list = R.drawable.gm_libcomment_divider_comment_list;

    private Drawables() {
    }
}
