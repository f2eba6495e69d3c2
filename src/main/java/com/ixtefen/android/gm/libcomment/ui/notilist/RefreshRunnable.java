/*
 * Reads refreshLayout when it runs, not when it is built. Because it touches a view, it belongs on
 * the UI thread, as through a post.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

/**
 * Shows or hides the notification list's pull-to-refresh spinner.
 */
final class RefreshRunnable implements Runnable {
    private final GMNotificationListView view;
    private final boolean refreshing;

    RefreshRunnable(GMNotificationListView view, boolean refreshing) {
        this.view = view;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        view.refreshLayout.setRefreshing(refreshing);
    }
}
