/*
 * Result side of LoadMoreNotificationsTask on the notification screen.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Appends a loaded page in place of the loading row.
 */
final class LoadMoreNotificationsCallback implements Continuation<List<NotificationItem>, Void> {
    private final GGCommentNotificationActivity activity;

    LoadMoreNotificationsCallback(GGCommentNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<List<NotificationItem>> task) {
        // Reset on both outcomes, before the result is checked.
        activity.loading = false;
        if (!CommentTasks.failed(task)) {
            activity.notificationList.appendData(task.getResult());
            // The new page may bring unread items, so clear all is judged again over the whole
            // list, not just this page.
            activity.setClearAllEnabled(activity.notificationList.getUnreadItemCount() > 0);
        }
        return null;
    }
}
