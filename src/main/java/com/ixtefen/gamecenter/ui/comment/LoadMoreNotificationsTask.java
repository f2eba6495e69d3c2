/*
 * Background half of notification paging. The offset comes from the caller, and the first page is
 * offset 0, as LoadNotificationsCallback shows.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the game's notifications from an offset.
 */
final class LoadMoreNotificationsTask implements Callable<List<NotificationItem>> {
    private final long gameId;
    private final int offset;

    LoadMoreNotificationsTask(GGCommentNotificationActivity activity, int offset) {
        // Both values are captured at construction, so call() does not touch the activity.
        this.gameId = activity.gameId;
        this.offset = offset;
    }

    @Override
    public List<NotificationItem> call() throws Exception {
        return CommentLogic.getInstance().getNotifications(gameId, offset);
    }
}
