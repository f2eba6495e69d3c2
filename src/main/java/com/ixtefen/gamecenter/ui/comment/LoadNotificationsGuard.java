/*
 * UI half of the notification screen's first load: CacheGuard calls show with the items, and calls
 * done when loading ends. The AtomicBoolean goes straight to CacheGuard.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.model.NotificationItem;
import com.ixtefen.gamecenter.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the notifications (cached, then fetched); "clear all" is on while some are unread.
 */
final class LoadNotificationsGuard extends CacheGuard<List<NotificationItem>> {
    private final GGCommentNotificationActivity activity;

    LoadNotificationsGuard(GGCommentNotificationActivity activity, AtomicBoolean computed) {
        super(computed);
        this.activity = activity;
    }

    @Override
    void show(List<NotificationItem> items) {
        // setData runs first, so the empty message and the unread count below both see the new
        // items.
        activity.notificationList.setData(items);
        if (items.isEmpty()) {
            activity.notificationList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_no_notifications);
        }
        // Counted over the list after setData; for example, zero unread items turn clear all off.
        activity.setClearAllEnabled(activity.notificationList.getUnreadItemCount() > 0);
    }

    @Override
    void done(boolean fresh) {
        activity.notificationList.setRefreshing(false);
    }
}
