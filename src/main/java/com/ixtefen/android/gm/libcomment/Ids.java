/*
 * Aliases eight view ids from R.id under the Ids name; ResId aliases further ids from the same
 * R.id.
 */
package com.ixtefen.android.gm.libcomment;

/** The view ids that the code reads under this holder's name: the same values as R.id. */
public final class Ids {
    /**
     * Each value is copied from R when the class is initialized, so it always equals the R entry,
     * and renaming a resource fails the build here.
     */
    public static final int gm_libcomment_fl_edit_bar_container = R.id.gm_libcomment_fl_edit_bar_container;
    public static final int gm_libcomment_rv_comment_list = R.id.gm_libcomment_rv_comment_list;
    public static final int gm_libcomment_swipe_layout = R.id.gm_libcomment_swipe_layout;
    public static final int gm_libcomment_tv_back_to_content = R.id.gm_libcomment_tv_back_to_content;
    public static final int gm_libcomment_tv_comment_bar_edit = R.id.gm_libcomment_tv_comment_bar_edit;
    public static final int gm_libcomment_tv_empty = R.id.gm_libcomment_tv_empty;
    public static final int gm_libcomment_tv_expandable = R.id.gm_libcomment_tv_expandable;
    public static final int gm_libcomment_tv_expandable_btn_unfold = R.id.gm_libcomment_tv_expandable_btn_unfold;

    private Ids() {
    }
}
