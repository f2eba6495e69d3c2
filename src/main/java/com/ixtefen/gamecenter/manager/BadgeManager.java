package com.ixtefen.gamecenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.util.Map;

/**
 * The red-dot badges of the screens, kept by key ("facebook.games", "account.username", ...).
 * Visiting a screen clears its badges: clear(key) drops the badge of that key and of every key
 * under it.
 */
public final class BadgeManager {
    private static final BadgeManager INSTANCE = new BadgeManager();

    private BadgeManager() {
    }

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("badges", Context.MODE_PRIVATE);
    }

    public void clear(String key) {
        SharedPreferences.Editor editor = preferences().edit();
        for (Map.Entry<String, ?> badge : preferences().getAll().entrySet()) {
            if (badge.getKey().startsWith(key)) {
                editor.remove(badge.getKey());
            }
        }
        editor.apply();
    }
}
