/*
 * Result side of ReplyMoreFetcher on the single-thread screen.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * Puts the loaded replies in place of the "more" row, or stops its spinner if it failed.
 */
final class ReplyMoreSubscriber implements Continuation<List<GMCommentUIData>, Void> {
    private final GGCommentActivity activity;
    private final GMCommentReplyMoreUIData moreRow;

    ReplyMoreSubscriber(GGCommentActivity activity, GMCommentReplyMoreUIData moreRow) {
        this.activity = activity;
        this.moreRow = moreRow;
    }

    @Override
    public Void then(Task<List<GMCommentUIData>> task) {
        // Cleared on both outcomes, before the page is handled.
        activity.replyInProgress = false;
        // Reuses the list screen's showPage, with the root comment id as the parent the replies go
        // under.
        LoadMoreCommentsCallback.showPage(activity, task, moreRow.rootCommentId, moreRow);
        return null;
    }
}
