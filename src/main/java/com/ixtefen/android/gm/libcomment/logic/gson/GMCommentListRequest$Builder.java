/*
 * Collects paging and ordering options for a comment list request, on top of the fields inherited
 * from GMRequest$Builder. Each setter returns this for chaining, and build produces a
 * GMCommentListRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMCommentListRequest$Builder extends GMRequest$Builder<GMCommentListRequest$Builder> {

    /**
     * All are primitive, so any option left unset is sent as 0 rather than left out.
     */
    long rootCommentId;
    int numReplies;
    int startIndex;
    int size;
    int order;
    int replyOrder;

    public GMCommentListRequest$Builder rootCommentId(long rootCommentId) {
        this.rootCommentId = rootCommentId;
        return this;
    }

    public GMCommentListRequest$Builder numReplies(int numReplies) {
        this.numReplies = numReplies;
        return this;
    }

    public GMCommentListRequest$Builder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public GMCommentListRequest$Builder size(int size) {
        this.size = size;
        return this;
    }

    public GMCommentListRequest$Builder order(int order) {
        this.order = order;
        return this;
    }

    public GMCommentListRequest$Builder replyOrder(int replyOrder) {
        this.replyOrder = replyOrder;
        return this;
    }

    @Override
    protected GMCommentListRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMCommentListRequest build() {
        return new GMCommentListRequest(this);
    }
}
