/*
 * Background half of marking a notification read; MarkNotificationReadCallback handles the
 * outcome.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Marks one notification read on the server.
 */
final class MarkNotificationReadTask implements Callable<Void> {
    private final long gameId;
    private final long notificationId;

    MarkNotificationReadTask(GGCommentNotificationActivity activity, NotificationItem item) {
        // Both ids are copied at construction, so the background call needs neither the activity
        // nor the item.
        this.gameId = activity.gameId;
        this.notificationId = item.id;
    }

    @Override
    public Void call() throws Exception {
        // An exception here faults the task, and the callback then shows the item unread again.
        CommentLogic.getInstance().readNotification(gameId, notificationId);
        return null;
    }
}
