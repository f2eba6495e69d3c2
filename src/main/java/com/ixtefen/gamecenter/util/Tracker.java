/*
 * Sends events under one fixed category to EventTracker. Each getInstance call makes a new
 * Tracker, and track passes the event along with that category and the stored context.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;

/**
 * The event tracking of one screen's category (EventTracker), e.g. "GamePortal".
 */
public final class Tracker {
    private final Context context;
    private final String category;

    private Tracker(Context context, String category) {
        // The application context is kept, so a tracker held longer than its screen does not hold
        // on to the Activity.
        this.context = context.getApplicationContext();
        this.category = category;
    }

    public static Tracker getInstance(Context context, String category) {
        return new Tracker(context, category);
    }

    public void track(String event) {
        EventTracker.track(context, event, category);
    }
}
