/*
 * Holds the uid, gameId and region shared by user-scoped notification requests. Each setter stores
 * its value and returns getThis(), so a chain keeps the concrete builder's type. gameId stays null
 * until gameId() is called, and region stays null until region() is called.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public abstract class GMNotiUserRequest$BaseBuilder<T extends GMNotiUserRequest$BaseBuilder> {
    protected Long gameId;
    protected String region;
    protected long uid;

    protected GMNotiUserRequest$BaseBuilder() {
    }

    public abstract GMNotiUserRequest build();

    protected abstract T getThis();

    public T uid(long uid) {
        this.uid = uid;
        return getThis();
    }

    public T gameId(long gameId) {
        this.gameId = Long.valueOf(gameId);
        return getThis();
    }

    public T region(String region) {
        this.region = region;
        return getThis();
    }
}
