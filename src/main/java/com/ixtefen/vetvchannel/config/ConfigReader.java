/*
 * Reads and writes the VeTV settings in one private preferences file through static helpers. A
 * scoped read joins scope and key with a dot into one key, so scoped and unscoped values share the
 * file.
 */
package com.ixtefen.vetvchannel.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The VeTV channel's settings (server URLs and paths, the YouTube channel, the banner contents,
 * the last chosen stream), kept in preferences; a scoped value belongs to one user.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    /**
     * Going through the application context means every caller reaches the same file, whichever
     * Context it holds.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("vetv_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String scope, String key, String defaultValue) {
        // Example: scope "u1" and key "stream" read the key "u1.stream".
        return getString(context, scope + "." + key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }
}
