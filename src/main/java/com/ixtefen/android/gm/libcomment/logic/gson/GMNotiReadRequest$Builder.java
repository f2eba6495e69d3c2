/*
 * Builds a request carrying notification ids; the inherited uid, gameId and region setters return
 * this subclass through getThis, so they chain with notiIds before build().
 */
package com.ixtefen.android.gm.libcomment.logic.gson;

import java.util.List;

public class GMNotiReadRequest$Builder extends GMNotiUserRequest$BaseBuilder<GMNotiReadRequest$Builder> {
    List<Long> notiIds;

    public GMNotiReadRequest$Builder notiIds(List<Long> notiIds) {
        // The caller's list reference is kept; no copy is made here or in GMNotiReadRequest.
        this.notiIds = notiIds;
        return this;
    }

    @Override
    protected GMNotiReadRequest$Builder getThis() {
        return this;
    }

    @Override
    public GMNotiReadRequest build() {
        return new GMNotiReadRequest(this);
    }
}
