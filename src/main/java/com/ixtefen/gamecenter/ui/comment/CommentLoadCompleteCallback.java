/*
 * Fills the single-thread screen's comment view from a CacheGuard result: CacheGuard calls show
 * with the rows, and calls done when loading ends. The AtomicBoolean given to the constructor goes
 * straight to CacheGuard.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.gamecenter.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the thread (cached, then fetched); a comment that is gone is told as deleted.
 */
final class CommentLoadCompleteCallback extends CacheGuard<List<GMCommentUIData>> {
    private final GGCommentActivity activity;

    CommentLoadCompleteCallback(GGCommentActivity activity, AtomicBoolean computed) {
        super(computed);
        this.activity = activity;
    }

    @Override
    void show(List<GMCommentUIData> rows) {
        activity.commentView.setData(rows);
        // An empty list still goes through setData first, and the deleted message is then laid
        // over it.
        if (rows.isEmpty()) {
            activity.commentView.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_comment_deleted);
        }
    }

    @Override
    void done(boolean fresh) {
        // Stops the pull-to-refresh spinner.
        activity.commentView.setRefreshing(false);
    }
}
