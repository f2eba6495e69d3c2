/*
 * Aliases eight R.layout entries whose names all begin gm_libcomment_list_item_comment; Layouts
 * holds the two view layouts.
 */
package com.ixtefen.android.gm.libcomment;

/** The layouts that the code reads under this holder's name: the same values as R.layout. */
public final class ResLayout {
    /**
     * Values are read from R when ResLayout initializes, so each equals the R.layout entry of the
     * same name.
     */
    public static final int gm_libcomment_list_item_comment = R.layout.gm_libcomment_list_item_comment;
    public static final int gm_libcomment_list_item_comment_more = R.layout.gm_libcomment_list_item_comment_more;
    public static final int gm_libcomment_list_item_comment_reply_first = R.layout.gm_libcomment_list_item_comment_reply_first;
    public static final int gm_libcomment_list_item_comment_reply_last = R.layout.gm_libcomment_list_item_comment_reply_last;
    public static final int gm_libcomment_list_item_comment_reply_mid = R.layout.gm_libcomment_list_item_comment_reply_mid;
    public static final int gm_libcomment_list_item_comment_reply_more = R.layout.gm_libcomment_list_item_comment_reply_more;
    public static final int gm_libcomment_list_item_comment_reply_single = R.layout.gm_libcomment_list_item_comment_reply_single;
    public static final int gm_libcomment_list_item_comment_section = R.layout.gm_libcomment_list_item_comment_section;

    /**
     * Private and never called, so the holder carries only constants; a new layout is added as one
     * more aliasing field.
     */
    private ResLayout() {
    }
}
