/*
 * Adapts LoadMoreCommentsTask to a thread's reply "more" row; ReplyMoreSubscriber shows the
 * result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the thread's next replies, oldest first.
 */
final class ReplyMoreFetcher implements Callable<List<GMCommentUIData>> {
    private final LoadMoreCommentsTask page;

    ReplyMoreFetcher(GGCommentActivity activity, GMCommentReplyMoreUIData moreRow) {
        // The root comment id serves as the parent and the row's moreType as the order; the start
        // offset is fixed here, when the fetcher is built.
        this.page = new LoadMoreCommentsTask(activity, moreRow.rootCommentId, moreRow.moreType, moreRow);
    }

    @Override
    public List<GMCommentUIData> call() throws Exception {
        return page.call();
    }
}
