/*
 * Every public method funnels into track(), so the four entry points differ only in name. Each
 * call ends in one info line of the form "track <event> <action>".
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;

import com.logging.core.Logger;

/**
 * Usage tracking: records which screens are viewed and what is tapped, in the app's log.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(Context context, String event, String action) {
        Logger.info("track %s %s", event, action);
    }

    public static void logEvent(Context context, String event, String action) {
        track(context, event, action);
    }

    public static void trackEvent(Context context, String event, String action) {
        track(context, event, action);
    }

    /**
     * A page view reuses track with the url in the event slot and the source in the action slot.
     */
    public static void trackPageView(Context context, String url, String source) {
        track(context, url, source);
    }
}
