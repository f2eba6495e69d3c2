package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.commentlist.GMCommentListView;

/**
 * The comment list and thread screens: a comment list under the toolbar.
 */
final class CommentListContentView extends CommentScreenView {
    CommentListContentView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        return new GMCommentListView(context);
    }

    GMCommentListView getList() {
        return (GMCommentListView) contentView;
    }
}
