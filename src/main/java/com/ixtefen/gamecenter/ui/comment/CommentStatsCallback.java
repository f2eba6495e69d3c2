/*
 * Second half of loading a comment bar's stats: CommentStatsTask fetches them in the background,
 * and this continuation writes the result into the bar.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.CommentStats;
import com.logging.core.Logger;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the loaded count and like state on the bar; the like state becomes known.
 */
final class CommentStatsCallback implements Continuation<CommentStats, Void> {
    private final GGCommentBar bar;

    CommentStatsCallback(GGCommentBar bar) {
        this.bar = bar;
    }

    @Override
    public Void then(Task<CommentStats> task) {
        // A failure is only logged; the bar keeps what it showed before, and the user sees no
        // message.
        if (task.isFaulted()) {
            Logger.error(task.getError());
        } else {
            // The field set here is the same one LikeCallback later updates after a like.
            bar.liked = task.getResult().liked;
            bar.setData(task.getResult());
        }
        return null;
    }
}
