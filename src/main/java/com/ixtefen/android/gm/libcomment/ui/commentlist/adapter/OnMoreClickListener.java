/*
 * Reads the row's data from its item view's tag on each tap, so a reused holder reports the row it
 * shows now.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.view.View;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

/**
 * Asks the screen for the next page when a "more" row is tapped.
 */
final class OnMoreClickListener implements View.OnClickListener {
    private final View itemView;
    private final CommentActionListener listener;

    OnMoreClickListener(GMCommentHolder holder, View itemView, CommentActionListener listener) {
        this.itemView = itemView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tag of any other type makes the tap do nothing. The listener itself is not checked and
        // must be non-null.
        if (itemView.getTag() instanceof GMCommentUIData) {
            listener.onLoadMore((GMCommentUIData) itemView.getTag());
        }
    }
}
