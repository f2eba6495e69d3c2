/*
 * Single instance that posts each task to the main looper's queue, so the task runs later on the
 * main thread even when it is posted from that thread.
 */
package com.ixtefen.gamecenter.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after what the main thread is doing now.
 */
public final class UiExecutor {
    private static final UiExecutor INSTANCE = new UiExecutor();

    private UiExecutor() {
    }

    public static UiExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        // A new Handler is made for each call, and every one of them shares the main looper.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
