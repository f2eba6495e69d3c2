package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * First step of a cache-then-network load: what was last loaded under the key, unless a refresh
 * asks for fresh data only.
 */
class CacheRead<T> implements Callable<T> {
    private final String key;
    private final boolean skip;

    CacheRead(String key, boolean skip) {
        this.key = key;
        this.skip = skip;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T call() throws Exception {
        return skip ? null : (T) CommentLogic.getInstance().getCached(key);
    }
}
