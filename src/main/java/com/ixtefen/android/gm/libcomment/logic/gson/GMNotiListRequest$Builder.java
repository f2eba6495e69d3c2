/*
 * Collects paging and filter values for a notification list query; build() passes the builder to
 * GMNotiListRequest, whose constructor copies each field.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public final class GMNotiListRequest$Builder {
    long uid;
    int startIndex;
    int size;
    Long gameId;

    public final GMNotiListRequest$Builder uid(long uid) {
        this.uid = uid;
        return this;
    }

    public final GMNotiListRequest$Builder startIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public final GMNotiListRequest$Builder size(int size) {
        this.size = size;
        return this;
    }

    public final GMNotiListRequest$Builder gameId(long gameId) {
        // Boxing into the nullable field marks the game filter as set; if this is never called,
        // gameId stays null.
        this.gameId = Long.valueOf(gameId);
        return this;
    }

    public final GMNotiListRequest build() {
        return new GMNotiListRequest(this);
    }
}
