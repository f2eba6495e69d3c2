/*
 * Result side of LoadCommentsTask on the comment list screen.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.logging.core.Logger;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Shows the most liked comments as the list's top block; without them the list goes on alone.
 */
final class LoadCommentsCallback implements Continuation<List<GMCommentUIData>, Void> {
    private final GGCommentListActivity activity;

    LoadCommentsCallback(GGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<List<GMCommentUIData>> task) {
        // The failure is logged without the on-screen message that CommentTasks.failed would show.
        if (task.isFaulted()) {
            Logger.error(task.getError());
        } else if (!activity.isFinishing()) {
            // true selects the top block in showBlock; ReloadCommentsGuard passes false for the
            // latest comments.
            activity.showBlock(true, task.getResult());
        }
        return null;
    }
}
