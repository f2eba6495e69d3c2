/*
 * Collects options for a hot comment list request: a reply size and two optional Integer settings;
 * build yields a GMHotCommentListRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMHotCommentListRequest$Builder extends GMRequest$Builder<GMHotCommentListRequest$Builder> {

    int replySize;
    /**
     * Boxed so they can stay null. With Gson's default settings, null fields are left out of the
     * JSON, while replySize is always sent, as 0 if unset.
     */
    Integer threshold;
    Integer replyOrder;

    public GMHotCommentListRequest$Builder replySize(int replySize) {
        this.replySize = replySize;
        return this;
    }

    public GMHotCommentListRequest$Builder threshold(Integer threshold) {
        this.threshold = threshold;
        return this;
    }

    public GMHotCommentListRequest$Builder replyOrder(Integer replyOrder) {
        this.replyOrder = replyOrder;
        return this;
    }

    @Override
    protected GMHotCommentListRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMHotCommentListRequest build() {
        return new GMHotCommentListRequest(this);
    }

}
