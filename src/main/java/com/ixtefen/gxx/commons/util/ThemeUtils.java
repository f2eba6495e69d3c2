/*
 * Small theme helpers for the gxx screens. One resolves a theme attribute to the resource it
 * names. The dark or light look follows a feature flag, not the device setting, and is applied by
 * painting the window's decor view black or white.
 */
package com.ixtefen.gxx.commons.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.ixtefen.gxx.commons.config.FeatureFlags;

/**
 * The light and dark looks of the gxx screens.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The resource that the theme's attribute points at, or 0 when the theme does not set it. */
    public static int resolveResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references to the final resource; when the
        // theme lacks the attribute it returns false and the method gives 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    public static boolean isDarkTheme() {
        return FeatureFlags.isDarkModeEnabled();
    }

    public static void applyDarkWindow(Activity activity) {
        // Painting the decor view colours everything behind the content, including any area the
        // content does not cover.
        activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
    }

    public static void applyLightWindow(Activity activity) {
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
    }
}
