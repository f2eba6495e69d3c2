/*
 * Reads and writes FO3 values in the private "fo3" preferences, storing the seasons as one
 * comma-joined string.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The FO3 screens' stored values: check times, the data version and the seasons of the player
 * database (from its meta info).
 */
final class SharedPrefs {
    static final String KEY_LAST_CHECK_VERSION_TIME = "key_fifa_last_check_version_time";
    static final String KEY_DATA_VERSION = "key_fifa_data_version";
    private static final String KEY_SEASONS = "key_fifa_seasons";

    /**
     * Each instance opens the preferences through AppRegistry's context, and every instance uses
     * the same "fo3" file.
     */
    private final SharedPreferences preferences =
            AppRegistry.getContext().getSharedPreferences("fo3", Context.MODE_PRIVATE);

    long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    void putLong(String key, long value) {
        // apply() writes to disk asynchronously, but a read right after still sees the new value
        // in memory.
        preferences.edit().putLong(key, value).apply();
    }

    /** The seasons, in the service's order; empty until the meta info came. */
    List<String> getSeasons() {
        String seasons = preferences.getString(KEY_SEASONS, "");
        // An empty string gives an empty list, not the [""] that split would return. The copy into
        // an ArrayList lets callers change the result.
        return TextUtils.isEmpty(seasons) ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(seasons.split(",")));
    }

    void putSeasons(List<String> seasons) {
        preferences.edit().putString(KEY_SEASONS, TextUtils.join(",", seasons)).apply();
    }
}
