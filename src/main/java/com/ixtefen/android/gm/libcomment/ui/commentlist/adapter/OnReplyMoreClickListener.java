/*
 * Delegates to an OnMoreClickListener over the same item view and listener. Reply rows therefore
 * load more exactly as top-level more rows do, through onLoadMore with the item view's tag.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

/**
 * Asks the screen for more replies when a reply "more" row is tapped.
 */
final class OnReplyMoreClickListener implements View.OnClickListener {
    private final View.OnClickListener more;

    OnReplyMoreClickListener(GMCommentReplyMoreHolder holder, View itemView, CommentActionListener listener) {
        this.more = new OnMoreClickListener(holder, itemView, listener);
    }

    @Override
    public void onClick(View v) {
        more.onClick(v);
    }
}
