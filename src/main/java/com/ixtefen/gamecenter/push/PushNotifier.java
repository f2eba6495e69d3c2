package com.ixtefen.gamecenter.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/**
 * The app's notifications: tapping one opens the app's launcher screen with the notification's
 * action ("push_action") and data ("push_data").
 */
public final class PushNotifier {
    private PushNotifier() {
    }

    public static void show(String data, int action, String message, boolean alert) {
        Context context = AppRegistry.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("push_action", action).putExtra("push_data", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "push")
                .setSmallIcon(R.drawable.com_ixtefen_gamecenter_icon_notification)
                .setContentTitle(ResourceUtils.getString(R.string.app_name)).setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, action, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (alert) {
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(action, builder.build());
    }
}
