/*
 * Posts, updates and removes download notifications through the system NotificationManager. The
 * hash of the download address is the notification id, so every call for one address replaces the
 * same notification. Each show method builds a fresh builder on the "downloads" channel whose tap
 * starts the given service intent, adds its own progress and text, then posts it. cancel removes
 * the notification by the same id, and the singleton holds no state, so calls may come in any
 * order.
 */
package com.ixtefen.gamecenter.game.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameStringIds;

/**
 * The notifications of the download client's downloads, one per address: progress, waiting and
 * paused; tapping one sends the given intent to the download service.
 */
public final class DownloadNotifier {
    private static final DownloadNotifier INSTANCE = new DownloadNotifier();

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * A null address maps to id 0, so every null-address download shares one notification and one
     * PendingIntent request code.
     */
    private static int idOf(String url) {
        return url == null ? 0 : url.hashCode();
    }

    public void showProgress(String title, String url, int progress, Intent service) {
        // Ongoing, so the user can't swipe away a running download. Progress is out of 100, so 42
        // shows a bar at 42% and the text "42%".
        show(url, builder(title, url, service).setProgress(100, progress, false).setOngoing(true)
                .setContentText(progress + "%"));
    }

    public void showPending(String title, String url, Intent service) {
        // The bar is indeterminate (third argument true) because no progress is known while the
        // download waits.
        show(url, builder(title, url, service).setProgress(100, 0, true).setContentText(
                AppRegistry.getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_download_pending)));
    }

    public void showPaused(String title, String url, Intent service) {
        // No setProgress and no setOngoing here, so the paused notification has no bar and can be
        // swiped away.
        show(url, builder(title, url, service).setContentText(
                AppRegistry.getContext().getString(GameStringIds.com_ixtefen_gamecenter_label_download_paused)));
    }

    public void cancel(String title, String url) {
        manager().cancel(idOf(url));
    }

    private NotificationCompat.Builder builder(String title, String url, Intent service) {
        Context context = AppRegistry.getContext();
        // The address hash is also the request code, so each download gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT puts the newest service intent into it.
        return new NotificationCompat.Builder(context, "downloads").setSmallIcon(GameDrawableIds.com_ixtefen_gamecenter_icon_download)
                .setContentTitle(title).setContentIntent(PendingIntent.getService(context, idOf(url), service,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private void show(String url, NotificationCompat.Builder builder) {
        manager().notify(idOf(url), builder.build());
    }

    private static NotificationManager manager() {
        return (NotificationManager) AppRegistry.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
