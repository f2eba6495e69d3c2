/*
 * Sends a like toggle for the bar's object in the background; LikeCallback handles the outcome.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Turns the like of the bar's object from its former state.
 */
final class LikeTask implements Callable<Void> {
    private final String objectId;
    private final boolean wasLiked;

    LikeTask(GGCommentBar bar, boolean wasLiked) {
        this.objectId = bar.objectId;
        this.wasLiked = wasLiked;
    }

    @Override
    public Void call() throws Exception {
        // Asks for the opposite of the former state; for example, wasLiked false sends true.
        CommentLogic.getInstance().like(objectId, 0, !wasLiked);
        return null;
    }
}
