/*
 * Background half of the hot-comment load; LoadCommentsCallback shows its result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the object's most liked comments, the list's top block.
 */
final class LoadCommentsTask implements Callable<List<GMCommentUIData>> {
    private final String objectId;

    LoadCommentsTask(GGCommentListActivity activity, boolean isRefresh) {
        this.objectId = activity.objectId;
    }

    @Override
    public List<GMCommentUIData> call() throws Exception {
        // An exception here faults the task, and LoadCommentsCallback only logs it.
        return CommentLogic.getInstance().getHotComments(objectId);
    }
}
