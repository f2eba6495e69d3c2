/*
 * Static shortcuts that read strings, colours, drawables and bitmaps through the context from
 * AppRegistry, so callers need no context of their own. The three formatting methods all end in
 * one getString call, and the status icon picks between two chat drawables.
 */
package com.ixtefen.gamecenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gas.R;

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
        // ContextCompat picks the colour lookup that fits the running API level.
        return ContextCompat.getColor(AppRegistry.getContext(), res);
    }

    public static Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(AppRegistry.getContext(), res);
    }

    public static Bitmap getBitmap(int res) {
        // Decodes a new bitmap on each call; BitmapFactory gives null when the resource is not an
        // image it can decode.
        return BitmapFactory.decodeResource(AppRegistry.getContext().getResources(), res);
    }

    /** The string resource formatted with the arguments. */
    public static String format(int res, Object... args) {
        return AppRegistry.getContext().getString(res, args);
    }

    public static String formatString(int res, Object... args) {
        // args is handed on as the same array, not wrapped in another, so the placeholders see the
        // caller's own values.
        return format(res, args);
    }

    public static String getFormattedString(int res, Object... args) {
        return format(res, args);
    }

    /**
     * The icon of a chat message's sending status (SessionMessage.STATUS_*): none once it was sent,
     * else the sending or the failed mark.
     */
    public static Drawable getStatusDrawable(int status) {
        if (status == SessionMessage.STATUS_SENDING) {
            return getDrawable(R.drawable.com_ixtefen_gamecenter_icon_chat_sending);
        }
        // Any other status, sent or unknown, gives null, so callers must accept a missing icon.
        return status == SessionMessage.STATUS_FAILED ? getDrawable(R.drawable.com_ixtefen_gamecenter_icon_chat_failed) : null;
    }
}
