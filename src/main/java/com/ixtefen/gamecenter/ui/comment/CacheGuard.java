package com.ixtefen.gamecenter.ui.comment;

import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Continuation;
import bolts.Task;

/**
 * UI step of a cache-then-network load, run after the cache read and again after the fetch: a
 * result is shown while the flag allows it (from the start unless refreshing, and after a fetch);
 * the second run ends the load.
 */
abstract class CacheGuard<T> implements Continuation<T, T> {
    private final AtomicBoolean computed;
    private int runs;

    CacheGuard(AtomicBoolean computed) {
        this.computed = computed;
    }

    abstract void show(T result);

    /** The load is over; fresh tells whether the fetch brought a result. */
    abstract void done(boolean fresh);

    @Override
    public final T then(Task<T> task) {
        boolean last = ++runs == 2;
        // Only the fetch's failure is told; a failed cache read just shows nothing.
        boolean failed = last ? CommentTasks.failed(task) : task.isFaulted();
        T result = failed ? null : task.getResult();
        if (result != null && computed.get()) {
            show(result);
        }
        if (last) {
            done(result != null);
        }
        return result;
    }
}
