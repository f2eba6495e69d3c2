package com.ixtefen.gamecenter.ui.comment;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows every notification as read once the server has them so.
 */
final class ClearNotificationsCallback implements Continuation<Void, Void> {
    private final GGCommentNotificationActivity activity;

    ClearNotificationsCallback(GGCommentNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<Void> task) {
        activity.dismissLoading();
        if (!CommentTasks.failed(task)) {
            activity.notificationList.markAllRead();
            activity.setClearAllEnabled(false);
        }
        return null;
    }
}
