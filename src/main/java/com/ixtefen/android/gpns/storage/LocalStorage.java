/*
 * The device id read and write use the same file and key, and an id never stored reads as 0. The
 * write uses apply, which saves in the background, so the caller does not wait for the disk.
 */
package com.ixtefen.android.gpns.storage;

import android.content.Context;

/** The push library's values in the app's own preferences ("gpns"), where shared storage is missing. */
public final class LocalStorage {
    private LocalStorage() {
    }

    public static long getDeviceId(Context context) {
        return context.getSharedPreferences("gpns", Context.MODE_PRIVATE).getLong("device_id", 0);
    }

    public static void setDeviceId(Context context, long deviceId) {
        context.getSharedPreferences("gpns", Context.MODE_PRIVATE).edit().putLong("device_id", deviceId).apply();
    }
}
