/*
 * Background half of the bar's stats load; CommentStatsCallback shows its result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.CommentStats;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Loads the bar's object's comment count and like state.
 */
final class CommentStatsTask implements Callable<CommentStats> {
    private final String objectId;

    CommentStatsTask(GGCommentBar bar) {
        // The id is copied at construction, so call() reads nothing from the bar.
        this.objectId = bar.objectId;
    }

    @Override
    public CommentStats call() throws Exception {
        return CommentLogic.getInstance().getStats(objectId);
    }
}
