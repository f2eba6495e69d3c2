package com.ixtefen.gamecenter;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;

/** Runs the main looper until a condition holds (the app's background threads and server are real). */
public final class Await {
    private Await() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }
}
