/*
 * Owns one lazily created HandlerThread and a Handler on its looper. execute, postDelayed and
 * removeCallbacks all use that one queue, so tasks run one at a time in posting order, and a long
 * task delays every later one.
 */
package com.ixtefen.gamecenter.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs the app's background work, in order, on one thread of its own.
 */
public final class BackgroundExecutor {
    private static BackgroundExecutor instance;
    private final Handler handler;

    private BackgroundExecutor() {
        HandlerThread thread = new HandlerThread("BackgroundExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    /**
     * Only forces creation, so the thread is already running before the first task is posted.
     */
    public static void start() {
        getInstance();
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
