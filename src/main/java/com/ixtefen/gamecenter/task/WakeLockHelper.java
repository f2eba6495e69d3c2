/*
 * Wraps a partial wake lock whose tag starts with "gamecenter:". acquire holds it for at most 60
 * seconds, and release frees it only if it is still held.
 */
package com.ixtefen.gamecenter.task;

import android.content.Context;
import android.os.PowerManager;

/** Keeps the processor awake while a receiver works (a partial wake lock, at most a minute). */
public class WakeLockHelper {
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Context context, String tag) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gamecenter:" + tag);
    }

    public void acquire() {
        wakeLock.acquire(60 * 1000L);
    }

    public void release() {
        // The timed hold may already have expired, and releasing a lock that is not held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
