/*
 * Result side of MarkNotificationReadTask; success needs no work, and only a failure is undone.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

import bolts.Continuation;
import bolts.Task;

/**
 * A notification the server did not mark read is shown unread again.
 */
final class MarkNotificationReadCallback implements Continuation<Void, Void> {
    private final GGCommentNotificationActivity activity;
    private final NotificationItem item;

    MarkNotificationReadCallback(GGCommentNotificationActivity activity, NotificationItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Void then(Task<Void> task) {
        if (CommentTasks.failed(task)) {
            // The item is changed in place, so the list shows it unread once refresh redraws it.
            item.read = false;
            activity.notificationList.refresh();
            // Turned on without counting: this item is unread again, so at least one unread row
            // exists.
            activity.setClearAllEnabled(true);
        }
        return null;
    }
}
