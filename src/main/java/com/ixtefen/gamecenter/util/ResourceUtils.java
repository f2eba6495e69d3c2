package com.ixtefen.gamecenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * The app's resources, read through the application context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int res) {
        return AppRegistry.getContext().getString(res);
    }

    public static int getColor(int res) {
        return ContextCompat.getColor(AppRegistry.getContext(), res);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(AppRegistry.getContext(), res);
    }

    public static Bitmap getBitmap(int res) {
        return BitmapFactory.decodeResource(AppRegistry.getContext().getResources(), res);
    }

    /** The string resource formatted with the arguments. */
    public static String format(int res, Object... args) {
        return AppRegistry.getContext().getString(res, args);
    }

    public static String formatString(int res, Object... args) {
        return format(res, args);
    }

    public static String getFormattedString(int res, Object... args) {
        return format(res, args);
    }
}
