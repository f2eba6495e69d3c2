/*
 * Singleton that holds the activity last set as current through a weak reference, so it never
 * keeps a screen alive; getCurrentActivity returns null before any is set or once that screen is
 * collected.
 */
package com.ixtefen.gamecenter.buddies;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the screen that is in front.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private WeakReference<Activity> current = new WeakReference<Activity>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }
}
