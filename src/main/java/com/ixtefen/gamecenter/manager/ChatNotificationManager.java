/*
 * show records the chat or request in waiting and replaces the single notification posted under
 * ID, so several chats share one entry and the latest title and text win. The waiting set only
 * drives the stacked flag. clear empties it and cancels the notification; release drops the kept
 * context, after which clear skips the cancel. All methods synchronize on the single instance, so
 * show, clear and release never interleave.
 */
package com.ixtefen.gamecenter.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gas.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The notifications of chats and buddy requests. Tapping one opens home with its
 * "notification_type" and "notification_id"; when several chats wait, the notification is
 * "notification_stacked" and home shows the chat tab instead of one chat.
 */
public final class ChatNotificationManager {
    private static final ChatNotificationManager INSTANCE = new ChatNotificationManager();
    /**
     * One fixed id serves for notify, cancel and the pending intent's request code, so each show
     * replaces the previous notification.
     */
    private static final int ID = 0x6368;
    /**
     * Holds "type/id" keys in arrival order. A repeat of the same chat adds nothing, so stacking
     * needs two different keys: "1/a" then "1/a" stays single, while "1/a" then "2/b" stacks.
     */
    private final Set<String> waiting = new LinkedHashSet<String>();
    private Context context;

    private ChatNotificationManager() {
    }

    public static ChatNotificationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void show(Context context, int type, String id, String title, String text) {
        // The application context is kept so that clear can reach the notification service without
        // holding on to an activity.
        this.context = context.getApplicationContext();
        waiting.add(type + "/" + id);
        // NEW_TASK is required because the caller's context need not be an activity; CLEAR_TOP
        // reuses a home screen already in the task.
        Intent intent = new Intent(context, HomeTabActivity.class).putExtra("notification_type", type)
                .putExtra("notification_id", id).putExtra("notification_stacked", waiting.size() > 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Posts on the "chat" channel, which on Android 8 and later must already exist for the
        // notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat")
                .setSmallIcon(R.drawable.com_ixtefen_gamecenter_icon_notification).setContentTitle(title)
                .setContentText(text).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager().notify(ID, builder.build());
    }

    /** Takes the notification away (the user came to see the chats). */
    public synchronized void clear() {
        waiting.clear();
        // Before any show, or after release, context is null and nothing is cancelled; waiting is
        // cleared either way.
        if (context != null) {
            manager().cancel(ID);
        }
    }

    public synchronized void release() {
        // The waiting set survives release, so the next show still counts the chats recorded
        // before it.
        context = null;
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
