/*
 * Singleton over the private "prefs" SharedPreferences file, with boolean and long get and put
 * helpers and per-region tab switches. Every call looks the file up through AppRegistry's context,
 * so AppRegistry.init must run first.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and refresh times.
 */
public final class Prefs {
    private static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public static Prefs getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply stores the value in the background; reads through this class see it at once.
        preferences().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    /** Whether the region has the discover tab, as the tab configuration says. */
    public boolean isDiscoverEnabled(String region) {
        // The key joins in the region code, so "SG" reads "tab_discover_SG"; an unknown or empty
        // region gives false.
        return getBoolean("tab_discover_" + region, false);
    }

    /** Whether the region has the forum tab, as the tab configuration says. */
    public boolean isForumEnabled(String region) {
        return getBoolean("tab_forum_" + region, false);
    }
}
