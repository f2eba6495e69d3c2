package com.ixtefen.gamecenter.ui.comment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.gamecenter.R;

/**
 * A tapped reply "more" row shows its spinner (which it gives the holder) and asks for the next
 * replies.
 */
final class ReplyMoreClickListener implements View.OnClickListener {
    private final CMReplyMoreHolder holder;
    private final View itemView;
    private final CommentActionListener listener;

    ReplyMoreClickListener(CMReplyMoreHolder holder, View itemView, CommentActionListener listener) {
        this.holder = holder;
        this.itemView = itemView;
        this.listener = listener;
        holder.progressAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.com_ixtefen_gamecenter_progress_anim);
    }

    @Override
    public void onClick(View v) {
        if (itemView.getTag() instanceof GMCommentReplyMoreUIData) {
            GMCommentReplyMoreUIData row = (GMCommentReplyMoreUIData) itemView.getTag();
            row.hasMore = true;
            holder.bind(row);
            listener.onLoadMore(row);
        }
    }
}
