/*
 * Result side of a like toggle; it is built with the same former state that LikeTask sent.
 */
package com.ixtefen.gamecenter.ui.comment;

import bolts.Continuation;
import bolts.Task;

/**
 * Keeps the bar's new like state, or puts the former one back if the server refused.
 */
final class LikeCallback implements Continuation<Void, Void> {
    private final GGCommentBar bar;
    private final boolean wasLiked;

    LikeCallback(GGCommentBar bar, boolean wasLiked) {
        this.bar = bar;
        this.wasLiked = wasLiked;
    }

    @Override
    public Void then(Task<Void> task) {
        if (CommentTasks.failed(task)) {
            // On failure the bar is set back to wasLiked. On success only the field flips, with no
            // setLiked call.
            bar.setLiked(wasLiked, false);
        } else {
            bar.liked = !wasLiked;
        }
        return null;
    }
}
