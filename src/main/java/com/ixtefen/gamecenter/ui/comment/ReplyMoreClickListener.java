/*
 * Handles clicks the same way as MoreClickListener; only the constructor differs, storing the
 * spinner on the reply holder type.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

/**
 * MoreClickListener of a reply "more" row.
 */
final class ReplyMoreClickListener extends MoreClickListener {
    ReplyMoreClickListener(CMReplyMoreHolder holder, View itemView, CommentActionListener listener) {
        super(holder, itemView, listener);
        holder.progressAnimation = spinner(itemView);
    }
}
