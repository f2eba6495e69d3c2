/*
 * Turns push data into system notifications. showNotification parses a "kind" or "kind:id"
 * parameter into a type, using the kind's index in KINDS, and calls show. show builds an intent to
 * home that carries the type and an optional id, then calls post. post makes sure the notification
 * channel exists, builds the notification and posts it. The notification id and the pending
 * intent's request code are the same number, so a later notification for the same type and data
 * replaces the earlier one and its intent.
 */
package com.ixtefen.gamecenter.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/**
 * The app's notifications: tapping one opens home with the notification's notification_type and
 * its id (notification_id), which home opens the screen of.
 */
public final class PushNotifier {
    private PushNotifier() {
    }

    /** Home, which opens the screen of a notification_type (HomeTabActivity). */
    static final String HOME = "com.ixtefen.gamecenter.ui.home.HomeTabActivity";
    /** The kinds of push parameter ("kind" or "kind:id") by the notification_type that home reads. */
    private static final String[] KINDS = {"notification", "chat", "discussion", "group", "clan", "luckydraw", null,
            null, null, null, "games", "game", "discover", "sync", "achievement", null, "url"};

    /** A notification of the type (home's notification_type) about data (its id, or null); the device sounds when alert is set. */
    public static void show(String data, int type, String message, boolean alert) {
        Context context = AppRegistry.getContext();
        // The app context is not an Activity, so starting one needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TOP removes the activities above an existing home so that home receives this
        // intent.
        Intent intent = new Intent().setClassName(context, HOME).putExtra("notification_type", type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            intent.putExtra("notification_id", data);
        }
        // Without data the id is the type itself, for example 10 for "games"; with data it is the
        // hash of the joined text, so data "42" with type 1 gives "421".hashCode() = 51571.
        post(context, data == null ? type : (data + type).hashCode(), intent, message, alert);
    }

    /**
     * A push message: a notification of the notification_type of the parameter's kind (-1 for a kind
     * home doesn't know) and its id; the device sounds when sound is set.
     */
    public static void showNotification(String parameter, String content, boolean sound) {
        // parameter must not be null; only the first colon splits it, so "url:a:b" gives the kind
        // "url" and the id "a:b".
        int split = parameter.indexOf(':');
        String kind = split < 0 ? parameter : parameter.substring(0, split);
        // Searches from the last index down; when nothing matches, the loop ends at -1, so "foo:7"
        // gives type -1 and id "7".
        int type = KINDS.length - 1;
        while (type >= 0 && !kind.equals(KINDS[type])) {
            type--;
        }
        show(split < 0 ? null : parameter.substring(split + 1), type, content, sound);
    }

    private static void post(Context context, int id, Intent intent, String message, boolean alert) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // from Android 8 the sound is the channel's: a silent message goes to a quiet channel
        String channel = alert ? "push" : "push_silent";
        // Each channel is created on first use and reused after that; both channels are named
        // after the app.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, ResourceUtils.getString(R.string.app_name),
                    alert ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        // The request code is the notification id, so FLAG_UPDATE_CURRENT refreshes the extras of
        // an earlier pending intent with the same id instead of keeping the old ones.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.com_ixtefen_gamecenter_icon_notification)
                .setContentTitle(ResourceUtils.getString(R.string.app_name)).setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (alert) {
            // Below Android 8 this is what makes the alert: default sound, vibration and lights,
            // while a silent notification gets none of them.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, builder.build());
    }
}
