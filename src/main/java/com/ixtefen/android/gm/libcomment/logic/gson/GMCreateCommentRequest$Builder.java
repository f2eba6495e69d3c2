/*
 * Builder for a new comment: a parent comment id and a GMExtraData payload; build yields a
 * GMCreateCommentRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMCreateCommentRequest$Builder extends GMRequest$Builder<GMCreateCommentRequest$Builder> {

    long parentCommentId;
    /**
     * Kept as given, not copied, so later changes to the same GMExtraData object show up in a
     * request built from it.
     */
    GMExtraData data;

    public GMCreateCommentRequest$Builder parentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
        return this;
    }

    public GMCreateCommentRequest$Builder data(GMExtraData data) {
        this.data = data;
        return this;
    }

    @Override
    protected GMCreateCommentRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMCreateCommentRequest build() {
        return new GMCreateCommentRequest(this);
    }

}
