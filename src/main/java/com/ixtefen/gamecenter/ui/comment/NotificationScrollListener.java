/*
 * Scroll listener that pages the notification list in as the user scrolls down.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixtefen.android.gm.libcomment.data.model.LoadingItem;

/**
 * Scrolling down to the loading row loads the next page of notifications.
 */
final class NotificationScrollListener extends RecyclerView.OnScrollListener {
    private final GGCommentNotificationActivity activity;

    NotificationScrollListener(GGCommentNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires the list to use a LinearLayoutManager.
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Acts only on downward scrolls (dy > 0) whose last visible row is the loading row;
        // scrolling up, or a last row that is a real notification, loads nothing.
        if (dy > 0 && activity.notificationList.getItem(last) instanceof LoadingItem) {
            // The loading row's position is passed to loadMore.
            activity.loadMore(last);
        }
    }
}
