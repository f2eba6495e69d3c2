/*
 * Plain builder: getThis returns itself so the inherited setters chain, and build() makes a
 * GMNotiUserRequest from uid, gameId and region.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public class GMNotiUserRequest$Builder extends GMNotiUserRequest$BaseBuilder<GMNotiUserRequest$Builder> {
    @Override
    protected GMNotiUserRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMNotiUserRequest build() {
        return new GMNotiUserRequest(this);
    }
}
