/*
 * Base builder for requests with a uid and an objectId. The self-typed T with getThis lets
 * subclass builders chain the inherited setters, and build() here yields a bare GMRequest unless a
 * subclass overrides it.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

public abstract class GMRequest$Builder<T extends GMRequest$Builder<T>> {
    protected String objectId;
    protected long uid;

    protected GMRequest$Builder() {
    }

    protected abstract T getThis();

    public T uid(long uid) {
        this.uid = uid;
        return getThis();
    }

    public T objectId(String objectId) {
        this.objectId = objectId;
        return getThis();
    }

    public GMRequest build() {
        return new GMRequest(this);
    }
}
