/*
 * Builder for comment updates that adds commentId and extra data to the inherited uid and
 * objectId. commentId stays 0 and data stays null when they are not set. Both setters return this
 * directly, and build() creates a GMUpdateCommentRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMUpdateCommentRequest$Builder extends GMRequest$Builder<GMUpdateCommentRequest$Builder> {
    long commentId;
    GMExtraData data;

    public GMUpdateCommentRequest$Builder commentId(long commentId) {
        this.commentId = commentId;
        return this;
    }

    public GMUpdateCommentRequest$Builder data(GMExtraData data) {
        this.data = data;
        return this;
    }

    @Override
    protected GMUpdateCommentRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMUpdateCommentRequest build() {
        return new GMUpdateCommentRequest(this);
    }
}
