package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import java.util.List;

/**
 * The thread as last loaded, unless it must be fetched fresh.
 */
final class CommentFetcher extends CacheRead<List<GMCommentUIData>> {
    CommentFetcher(GGCommentActivity activity, boolean forceRefresh) {
        super(CommentLoadCallback.key(activity), forceRefresh);
    }
}
