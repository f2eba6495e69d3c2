package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

/**
 * Hands a comment list's row actions to its screen.
 */
final class CommentListCallback implements CommentActionListener {
    private final BaseCommentListActivity activity;

    CommentListCallback(BaseCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSenderClick(GMCommentUIData comment) {
        activity.onSenderClick(comment);
    }

    @Override
    public void onReplyClick(GMCommentUIData comment) {
        activity.onReplyClick(comment);
    }

    @Override
    public void onLikeClick(GMCommentUIData comment) {
        activity.onLikeClick(comment);
    }

    @Override
    public void onEditClick(GMCommentUIData comment) {
        activity.onEditClick(comment);
    }

    @Override
    public void onDeleteClick(GMCommentUIData comment) {
        activity.onDeleteClick(comment);
    }

    @Override
    public void onBanClick(GMCommentUIData comment) {
        activity.onBanClick(comment);
    }

    @Override
    public boolean onCommentLongClick(GMCommentUIData comment) {
        return activity.onCommentLongClick(comment);
    }

    @Override
    public void onLoadMore(GMCommentUIData moreRow) {
        activity.onLoadMore(moreRow);
    }
}
