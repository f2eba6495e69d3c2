/*
 * Stats request builder; getThis returns itself so uid and objectId chain, and build() is narrowed
 * to return GMObjectStatsRequest.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public final class GMObjectStatsRequest$Builder extends GMRequest$Builder<GMObjectStatsRequest$Builder> {
    @Override
    protected final GMObjectStatsRequest$Builder getThis() {
        return this;
    }

    @Override
    public final GMObjectStatsRequest build() {
        return new GMObjectStatsRequest(this);
    }
}
