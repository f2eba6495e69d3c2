/*
 * Keeps tests in step with real background threads. One method drains the background executor and
 * drops the network connection between tests. The other polls a condition while running pending
 * main-looper work.
 */
package com.ixtefen.gamecenter;

import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/** Waiting for the app's background threads and the replacement server, which are real. */
public final class Await {
    private Await() {
    }

    /** Lets the background executor finish what it was given, then drops the app's connection. */
    public static void backgroundIdleAndDisconnected() throws Exception {
        // Queues a task that counts the latch down, then waits for it for at most five seconds.
        // The await's boolean result is ignored, so a timeout lets teardown continue instead of
        // failing it.
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        // a screen may have asked to reconnect at once (the bind login), which would reach the next test
        NetworkState.getInstance().setReconnect(false);
        NetworkState.getInstance().close();
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        // Polls up to 800 times with 25 ms sleeps between checks, which is about 20 seconds plus
        // the looper and condition time, and then fails with "timed out".
        for (int i = 0; i < 800; i++) {
            // Main-looper tasks run before each check, because the conditions often depend on
            // results posted to the main thread.
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
