/*
 * Reads swipeRefreshLayout when it runs, not when it is built. Because it touches a view, it
 * belongs on the UI thread, as through a post.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

/**
 * Shows or hides the comment list's pull-to-refresh spinner.
 */
final class RefreshingRunnable implements Runnable {
    private final GMCommentListView view;
    private final boolean refreshing;

    RefreshingRunnable(GMCommentListView view, boolean refreshing) {
        this.view = view;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        view.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
