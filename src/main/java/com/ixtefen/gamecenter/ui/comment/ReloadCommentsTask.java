/*
 * Cache-read half of the latest-comment load, keyed like ReloadCommentsCallback, with a
 * view-tracking call run before the read.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.List;

/**
 * The object's latest comments as last loaded; on opening (not on a refresh) the list's view is
 * also counted.
 */
final class ReloadCommentsTask extends CacheRead<List<GMCommentUIData>> {
    private final String objectId;
    private final boolean isRefresh;

    ReloadCommentsTask(GGCommentListActivity activity, boolean isRefresh) {
        super("comments:" + activity.objectId, isRefresh);
        this.objectId = activity.objectId;
        this.isRefresh = isRefresh;
    }

    @Override
    public List<GMCommentUIData> call() throws Exception {
        // Tracked only on first open, so pulling to refresh does not count a second view.
        if (!isRefresh) {
            try {
                CommentLogic.getInstance().trackListView(objectId);
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        // CacheRead's own call does the read, using the key and refresh flag given to its
        // constructor.
        return super.call();
    }
}
