/*
 * Network half of the notification screen's first load. It plugs into CacheFetch under a key it
 * shares with LoadNotificationsTask. Besides returning the page, fetch stores the game's unread
 * count with CommentNotificationManager.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.gamecenter.manager.CommentNotificationManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the first page of the game's notifications; its unread rows become the game's unread
 * count.
 */
final class LoadNotificationsCallback extends CacheFetch<List<NotificationItem>> {
    private final long gameId;

    LoadNotificationsCallback(GGCommentNotificationActivity activity, boolean isRefresh, String session, long appId, AtomicBoolean computed) {
        super(key(activity, session, appId), computed);
        this.gameId = activity.gameId;
    }

    /**
     * One key per session, app and game; for example, session s1, app 7 and game 42 give
     * notifications:s1:7:42. LoadNotificationsTask builds the same string, so the cache read and
     * the fetch meet.
     */
    static String key(GGCommentNotificationActivity activity, String session, long appId) {
        return "notifications:" + session + ":" + appId + ":" + activity.gameId;
    }

    @Override
    List<NotificationItem> fetch() throws IOException {
        // Offset 0 is the first page; later pages come from LoadMoreNotificationsTask.
        List<NotificationItem> items = CommentLogic.getInstance().getNotifications(gameId, 0);
        int unread = 0;
        for (NotificationItem item : items) {
            // Counts only this first page; for example, 3 unread among 20 rows stores 3.
            unread += item.read ? 0 : 1;
        }
        // Stored before the items are returned, so the count changes even if the list is never
        // shown.
        CommentNotificationManager.getInstance().setUnreadCount(gameId, unread);
        return items;
    }
}
