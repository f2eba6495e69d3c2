/*
 * Reads the locale from the given context's resource configuration, fresh on every call.
 */
package com.ixtefen.gxx.commons;

import android.content.Context;

import java.util.Locale;

/**
 * The locale the app's screens show in.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
