/*
 * mainThread hands every scheduled action to a Handler on the main looper, so
 * observeOn(mainThread) delivers on the UI thread; each action is queued even when already on the
 * main thread, so it runs after the current message.
 */
package com.ixtefen.gxx.base.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** The schedulers of the gxx screens: mainThread runs its work on the main looper. */
public final class RxSchedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Scheduler mainThread = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    /**
     * Holds only statics and is never instantiated.
     */
    private RxSchedulers() {
    }
}
