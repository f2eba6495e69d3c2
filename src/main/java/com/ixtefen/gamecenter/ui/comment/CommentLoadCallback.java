package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the thread: the comment and its first replies.
 */
final class CommentLoadCallback extends CacheFetch<List<GMCommentUIData>> {
    private final String objectId;
    private final long commentId;

    CommentLoadCallback(GGCommentActivity activity, boolean forceRefresh, AtomicBoolean computed) {
        super(key(activity), computed);
        this.objectId = activity.objectId;
        this.commentId = activity.commentId;
    }

    static String key(GGCommentActivity activity) {
        return "thread:" + activity.objectId + ":" + activity.commentId;
    }

    @Override
    List<GMCommentUIData> fetch() throws IOException {
        return CommentLogic.getInstance().getThread(objectId, commentId);
    }
}
