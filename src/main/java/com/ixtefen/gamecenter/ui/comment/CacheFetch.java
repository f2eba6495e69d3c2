package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Continuation;
import bolts.Task;

/**
 * Background step of a cache-then-network load: fetches, remembers the result under the key and
 * marks it as one to show.
 */
abstract class CacheFetch<T> implements Continuation<T, T> {
    private final String key;
    private final AtomicBoolean computed;

    CacheFetch(String key, AtomicBoolean computed) {
        this.key = key;
        this.computed = computed;
    }

    abstract T fetch() throws IOException;

    @Override
    public final T then(Task<T> cached) throws Exception {
        T fresh = fetch();
        CommentLogic.getInstance().putCached(key, fresh);
        computed.set(true);
        return fresh;
    }
}
