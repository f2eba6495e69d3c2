package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Marks all of the game's notifications read on the server.
 */
final class ClearNotificationsTask implements Callable<Void> {
    private final long gameId;

    ClearNotificationsTask(GGCommentNotificationActivity activity) {
        this.gameId = activity.gameId;
    }

    @Override
    public Void call() throws Exception {
        CommentLogic.getInstance().readAllNotifications(gameId);
        return null;
    }
}
