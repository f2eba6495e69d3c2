/*
 * Aliases fourteen view ids from R.id under the ResId name, alongside the eight in Ids; no id
 * appears in both holders.
 */
package com.ixtefen.android.gm.libcomment;

/** The view ids that the code reads under this holder's name: the same values as R.id. */
public final class ResId {
    /**
     * These static finals are assigned from R fields when ResId is first initialized, so code that
     * reads them gets the same int it would get from R.id.
     */
    public static final int gm_libcomment_iv_btn_comment = R.id.gm_libcomment_iv_btn_comment;
    public static final int gm_libcomment_iv_btn_like = R.id.gm_libcomment_iv_btn_like;
    public static final int gm_libcomment_iv_comment_sender_icon = R.id.gm_libcomment_iv_comment_sender_icon;
    public static final int gm_libcomment_iv_comment_timeline_dot = R.id.gm_libcomment_iv_comment_timeline_dot;
    public static final int gm_libcomment_tv_comment_btn_ban = R.id.gm_libcomment_tv_comment_btn_ban;
    public static final int gm_libcomment_tv_comment_btn_delete = R.id.gm_libcomment_tv_comment_btn_delete;
    public static final int gm_libcomment_tv_comment_btn_edit = R.id.gm_libcomment_tv_comment_btn_edit;
    public static final int gm_libcomment_tv_comment_btn_more = R.id.gm_libcomment_tv_comment_btn_more;
    public static final int gm_libcomment_tv_comment_child_more = R.id.gm_libcomment_tv_comment_child_more;
    public static final int gm_libcomment_tv_comment_content = R.id.gm_libcomment_tv_comment_content;
    public static final int gm_libcomment_tv_comment_create_time = R.id.gm_libcomment_tv_comment_create_time;
    public static final int gm_libcomment_tv_comment_like_count = R.id.gm_libcomment_tv_comment_like_count;
    public static final int gm_libcomment_tv_comment_reply_count = R.id.gm_libcomment_tv_comment_reply_count;
    public static final int gm_libcomment_tv_comment_sender_name = R.id.gm_libcomment_tv_comment_sender_name;

    /**
     * Private and never called, so this stays a constants-only holder; a new id is added as one
     * more field that copies its R.id value.
     */
    private ResId() {
    }
}
