/*
 * Builder for a delete request that carries only a comment id beyond the inherited fields; build
 * yields a GMDeleteCommentRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMDeleteCommentRequest$Builder extends GMRequest$Builder<GMDeleteCommentRequest$Builder> {

    long commentId;

    public GMDeleteCommentRequest$Builder commentId(long commentId) {
        this.commentId = commentId;
        return this;
    }

    @Override
    protected GMDeleteCommentRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMDeleteCommentRequest build() {
        return new GMDeleteCommentRequest(this);
    }
}
