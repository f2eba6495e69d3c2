/*
 * Collects the shared admin request fields through chained setters and builds a GMAdminRequest
 * from them. The self-referencing type T, together with getThis, lets each setter return the
 * concrete builder, so new GMBanRequest$Builder().uid(1).banUid(2) compiles.
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public abstract class GMAdminRequest$BaseBuilder<T extends GMAdminRequest$BaseBuilder<T>> {

    // Package-private so that the request constructors in this package can read them; unset values
    // stay 0 or null.
    long uid;
    long appId;
    String region;
    String resourceType;

    protected GMAdminRequest$BaseBuilder() {
    }

    public T uid(long uid) {
        this.uid = uid;
        return getThis();
    }

    public T appId(long appId) {
        this.appId = appId;
        return getThis();
    }

    public T region(String region) {
        this.region = region;
        return getThis();
    }

    public T resourceType(String resourceType) {
        this.resourceType = resourceType;
        return getThis();
    }

    public GMAdminRequest build() {
        return new GMAdminRequest(this);
    }

    protected abstract T getThis();
}
