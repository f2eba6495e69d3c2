/*
 * UI half of the latest-comment load: CacheGuard calls show with the rows, and calls done when
 * loading ends.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the latest comments (cached, then fetched) below the top block.
 */
final class ReloadCommentsGuard extends CacheGuard<List<GMCommentUIData>> {
    private final GGCommentListActivity activity;

    ReloadCommentsGuard(GGCommentListActivity activity, AtomicBoolean computed) {
        super(computed);
        this.activity = activity;
    }

    @Override
    void show(List<GMCommentUIData> rows) {
        // false selects the latest block in showBlock; LoadCommentsCallback passes true for the
        // hot comments.
        activity.showBlock(false, rows);
    }

    @Override
    void done(boolean fresh) {
        // The list's pull-to-refresh spinner stops here.
        activity.commentList.setRefreshing(false);
    }
}
