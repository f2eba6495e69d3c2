/*
 * Static registry holding the application context set by init and a map from screen keys to
 * activity classes, filled by register.
 */
package com.ixtefen.gamecenter.app;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's context and its registry of screens by key ("login", "home", ...).
 */
public final class AppRegistry {
    /**
     * Set once the app's signature check passed and its screens were registered; until then the
     * base screens register nothing when they resume.
     */
    public static boolean ready;
    /**
     * Null until init runs, and AppState and Prefs reach their storage through it, so init must
     * come before them.
     */
    private static Context context;
    private static final Map<String, Class<?>> ACTIVITIES = new HashMap<String, Class<?>>();

    private AppRegistry() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A repeated key replaces the earlier class; getActivityClass returns null for a key never
     * registered.
     */
    public static void register(String key, Class<?> activityClass) {
        ACTIVITIES.put(key, activityClass);
    }

    public static Class<?> getActivityClass(String key) {
        return ACTIVITIES.get(key);
    }
}
