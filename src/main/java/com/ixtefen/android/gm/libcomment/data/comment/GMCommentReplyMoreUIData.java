/*
 * A reply-level "more" row with the fixed id -2, tied to one root comment through rootCommentId.
 * moreType and hasMore work as they do in the top-level more row.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class GMCommentReplyMoreUIData extends GMCommentReplyUIData {

    public final int moreType;

    public boolean hasMore;
    public GMCommentReplyMoreUIData(int moreType, long rootCommentId, boolean isRoot) {
        super(-2, rootCommentId, isRoot);
        this.moreType = moreType;
    }

    @Override
    public final void copyFrom(GMCommentUIData data) {
        super.copyFrom(data);
        // hasMore is copied only when id, rootCommentId and moreType all match, so a more row
        // under root 5 never takes hasMore from one under root 7. super.copyFrom has already
        // handled the reply fields under its own checks.
        if (data instanceof GMCommentReplyMoreUIData
                && this.id == data.id
                && this.rootCommentId == ((GMCommentReplyMoreUIData) data).rootCommentId
                && this.moreType == ((GMCommentReplyMoreUIData) data).moreType) {
            this.hasMore = ((GMCommentReplyMoreUIData) data).hasMore;
        }
    }
}
