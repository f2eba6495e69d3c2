/*
 * A comment-list row that stands for a "more" entry rather than a real comment. Every instance has
 * id -1, so moreType tells these rows apart, and copyFrom refreshes hasMore.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class GMCommentMoreUIData extends GMCommentUIData {

    public final int moreType;

    public boolean hasMore;

    public GMCommentMoreUIData(int moreType, boolean isRoot) {
        super(-1, isRoot);
        this.moreType = moreType;
    }


    @Override
    public final void copyFrom(GMCommentUIData data) {
        super.copyFrom(data);
        // super.copyFrom has already copied the base fields, because the ids match. hasMore is
        // copied only when the other row is also this type with the same moreType, so a moreType 1
        // row keeps its hasMore when given a moreType 2 row.
        if (data instanceof GMCommentMoreUIData
                && this.id == data.id
                && this.moreType == ((GMCommentMoreUIData) data).moreType) {
            this.hasMore = ((GMCommentMoreUIData) data).hasMore;
        }
    }
}
