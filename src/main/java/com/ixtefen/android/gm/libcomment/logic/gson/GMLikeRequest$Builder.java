/*
 * Builder for a like request that adds a comment id to the inherited fields; build yields a
 * GMLikeRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMLikeRequest$Builder extends GMRequest$Builder<GMLikeRequest$Builder> {

    long commentId;

    @Override
    protected GMLikeRequest$Builder getThis() {
        return this;
    }

    public GMLikeRequest$Builder commentId(long commentId) {
        this.commentId = commentId;
        return this;
    }

    @Override
    public GMLikeRequest build() {
        return new GMLikeRequest(this);
    }

}
