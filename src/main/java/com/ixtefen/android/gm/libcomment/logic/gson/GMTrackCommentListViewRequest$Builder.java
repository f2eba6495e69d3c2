/*
 * Builder for the comment list view request; getThis returns itself for chaining, and build()
 * returns GMTrackCommentListViewRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMTrackCommentListViewRequest$Builder extends GMRequest$Builder<GMTrackCommentListViewRequest$Builder> {
    @Override
    protected GMTrackCommentListViewRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMTrackCommentListViewRequest build() {
        return new GMTrackCommentListViewRequest(this);
    }
}
