/*
 * Network half of the comment list's latest-comment load. It shares the cache key "comments:" plus
 * the object id with ReloadCommentsTask, and ReloadCommentsGuard shows the result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the first page of the object's latest comments.
 */
final class ReloadCommentsCallback extends CacheFetch<List<GMCommentUIData>> {
    private final String objectId;

    ReloadCommentsCallback(GGCommentListActivity activity, boolean isRefresh, AtomicBoolean computed) {
        super("comments:" + activity.objectId, computed);
        this.objectId = activity.objectId;
    }

    @Override
    List<GMCommentUIData> fetch() throws IOException {
        // Parent 0 and start 0 ask for the first page of top-level comments, newest first, outside
        // the top block (isTop false).
        return CommentLogic.getInstance().getComments(objectId, 0, 0, CommentLogic.ORDER_NEWEST, false);
    }
}
