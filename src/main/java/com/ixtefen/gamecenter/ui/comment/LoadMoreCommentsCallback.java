/*
 * Result side of paging in the comment list. The list's own continuation clears its loading flag,
 * and showPage holds the logic it shares with ReplyMoreSubscriber on the thread screen.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Puts a loaded page in place of its "more" row, or stops the row's spinner if it failed.
 */
final class LoadMoreCommentsCallback implements Continuation<List<GMCommentUIData>, Void> {
    private final GGCommentListActivity activity;
    private final long parentId;
    private final GMCommentUIData moreRow;

    LoadMoreCommentsCallback(GGCommentListActivity activity, long parentId, GMCommentUIData moreRow) {
        this.activity = activity;
        this.parentId = parentId;
        this.moreRow = moreRow;
    }

    @Override
    public Void then(Task<List<GMCommentUIData>> task) {
        // Cleared on success and failure alike, before the page is handled.
        activity.loading = false;
        showPage(activity, task, parentId, moreRow);
        return null;
    }

    static void showPage(BaseCommentListActivity activity, Task<List<GMCommentUIData>> task, long parentId, GMCommentUIData moreRow) {
        // On failure the row's loading mark is cleared and the row redrawn, so it stays in place
        // and can be tapped again.
        if (CommentTasks.failed(task)) {
            MoreClickListener.setLoading(moreRow, false);
            activity.commentList.refreshComment(moreRow);
        } else {
            // On success, setReplies gets the parent id (0 for top-level comments) and the row's
            // block flag, so the page lands in the section the row came from.
            activity.commentList.setReplies(parentId, task.getResult(), moreRow.isTop);
        }
    }
}
