/*
 * Holds a context and a screen name for tracking. create makes a new holder on every call and
 * keeps the context exactly as given.
 */
package com.ixtefen.gamecenter.util;

import android.content.Context;

/**
 * The tracking of a screen's visits by its name (EventTracker).
 */
public final class SessionTracker {
    private final Context context;
    private final String name;

    private SessionTracker(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static SessionTracker create(Context context, String name) {
        return new SessionTracker(context, name);
    }
}
