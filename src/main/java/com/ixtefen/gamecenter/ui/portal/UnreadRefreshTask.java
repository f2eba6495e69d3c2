package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.manager.CommentNotificationManager;

/**
 * While the portal shows, the game's unread comment notifications are asked for each minute (the
 * answer comes as "comment_system.unread_notification_update").
 */
final class UnreadRefreshTask implements Runnable {
    static final long PERIOD = 60 * 1000L;
    private final GamePortalActivity activity;

    UnreadRefreshTask(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentNotificationManager.getInstance().refreshUnreadCount(GamePortalActivity.gameId);
        activity.supportInvalidateOptionsMenu();
        activity.handler.postDelayed(this, PERIOD);
    }
}
