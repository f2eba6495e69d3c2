/*
 * Builds one page request. The comment list uses it directly, and ReplyMoreFetcher wraps it for a
 * thread's replies.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the page after the rows already shown: comments (parent 0) or one comment's replies, in
 * the order the "more" row names.
 */
final class LoadMoreCommentsTask implements Callable<List<GMCommentUIData>> {
    private final String objectId;
    private final long parentId;
    private final int order;
    private final boolean isTop;
    private final int start;

    LoadMoreCommentsTask(BaseCommentListActivity activity, long parentId, int order, GMCommentUIData moreRow) {
        this.objectId = activity.objectId;
        this.parentId = parentId;
        this.order = order;
        this.isTop = moreRow.isTop;
        // The start offset is the number of rows already loaded under this parent in this block,
        // counted when the task is built; for example, 20 replies shown gives start 20.
        this.start = activity.countLoaded(parentId, moreRow.isTop);
    }

    @Override
    public List<GMCommentUIData> call() throws Exception {
        // order and isTop come from the caller and the row, so the page continues the same sort
        // and block.
        return CommentLogic.getInstance().getComments(objectId, parentId, start, order, isTop);
    }
}
