/*
 * Builds the notification screen's body. createContentView supplies the list, and the constructor
 * hands that same list to the activity, where the callbacks reach it as notificationList.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.notilist.GMNotificationListView;
import com.ixtefen.gamecenter.R;

/**
 * The notification screen: the notification list under the toolbar, whose "clear all" item marks
 * every notification read.
 */
final class NotificationContentView extends CommentScreenView {
    private final GGCommentNotificationActivity activity;

    NotificationContentView(Context context, GGCommentNotificationActivity activity) {
        super(context);
        this.activity = activity;
        // The cast holds because createContentView below returns a GMNotificationListView.
        activity.notificationList = (GMNotificationListView) contentView;
    }

    @Override
    protected View createContentView(Context context) {
        return new GMNotificationListView(context);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // A disabled item does nothing; setClearAllEnabled turns it off when no notification is
        // unread.
        if (item.getItemId() == R.id.action_clear_all && item.isEnabled()) {
            activity.clearAll();
        }
    }
}
