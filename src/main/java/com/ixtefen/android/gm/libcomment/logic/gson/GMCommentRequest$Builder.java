/*
 * Builder for a single-comment request: a comment id and a reply count on top of the inherited
 * fields; build yields a GMCommentRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public final class GMCommentRequest$Builder extends GMRequest$Builder<GMCommentRequest$Builder> {

    long commentId;
    int numReplies;

    public final GMCommentRequest$Builder commentId(long commentId) {
        this.commentId = commentId;
        return this;
    }

    public final GMCommentRequest$Builder numReplies(int numReplies) {
        this.numReplies = numReplies;
        return this;
    }

    @Override
    protected final GMCommentRequest$Builder getThis() {
        return this;
    }

    @Override
    public final GMCommentRequest build() {
        return new GMCommentRequest(this);
    }
}
