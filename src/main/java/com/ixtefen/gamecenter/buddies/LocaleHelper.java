/*
 * Reads the stored language setting on every call, and an empty setting falls back to the device
 * locale.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppState;

import java.util.Locale;

/**
 * The language the user chose for the app ("vi", "zh_TW", ...), or the system's when none was
 * chosen.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static String getLanguage() {
        String language = AppState.getInstance().getLanguage();
        return language.length() == 0 ? Locale.getDefault().getLanguage() : language;
    }

    public static Locale getLocale() {
        String language = AppState.getInstance().getLanguage();
        if (language.length() == 0) {
            return Locale.getDefault();
        }
        // The part after the first underscore becomes the country: "zh_TW" gives language zh and
        // country TW, "vi" gives only language vi, and further parts are ignored.
        String[] parts = language.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
