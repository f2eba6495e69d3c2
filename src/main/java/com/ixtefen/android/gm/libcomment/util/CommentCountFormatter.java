/*
 * Picks the unit from the count's size; counts under 1000, negatives included, are returned
 * unchanged.
 */
package com.ixtefen.android.gm.libcomment.util;

import java.util.Locale;

/**
 * Short counts for badges: 999 stays "999", 1234 becomes "1.2K", 2500000 becomes "2.5M".
 */
public final class CommentCountFormatter {
    private CommentCountFormatter() {
    }

    public static String format(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return shorten(count / 1000f, "K");
        }
        return shorten(count / 1000000f, "M");
    }

    private static String shorten(float value, String unit) {
        // Truncates to one decimal instead of rounding: 1999 gives 1.999, floor(19.99) is 19, so
        // "1.9K"; 2000 gives "2.0", which shortens to "2K". Locale.ROOT keeps the dot in every
        // locale, which the ".0" check needs.
        String text = String.format(Locale.ROOT, "%.1f", Math.floor(value * 10) / 10);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + unit;
    }
}
