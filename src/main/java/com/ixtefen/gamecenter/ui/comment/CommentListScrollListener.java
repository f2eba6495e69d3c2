package com.ixtefen.gamecenter.ui.comment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

/**
 * Scrolling down to the list's last "more" row loads the next page.
 */
final class CommentListScrollListener extends RecyclerView.OnScrollListener {
    private final GGCommentListActivity activity;

    CommentListScrollListener(GGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        GMCommentUIData row = activity.commentList.getComment(last);
        if (last == activity.commentList.getItemCount() - 1 && row instanceof GMCommentMoreUIData
                && !((GMCommentMoreUIData) row).hasMore && !activity.loading) {
            MoreClickListener.setLoading(row, true);
            activity.commentList.refreshComment(row);
            activity.onLoadMore(row);
        }
    }
}
