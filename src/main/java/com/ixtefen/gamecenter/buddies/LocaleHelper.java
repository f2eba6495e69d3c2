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
        String language = AppState.getInstance().getString("language", "");
        return language.length() == 0 ? Locale.getDefault().getLanguage() : language;
    }
}
