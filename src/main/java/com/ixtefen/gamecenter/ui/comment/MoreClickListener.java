package com.ixtefen.gamecenter.ui.comment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.gamecenter.R;

/**
 * A tapped "more" row shows its spinner (which it gives the holder) and asks for the next page.
 */
final class MoreClickListener implements View.OnClickListener {
    private final CMMoreHolder holder;
    private final View itemView;
    private final CommentActionListener listener;

    MoreClickListener(CMMoreHolder holder, View itemView, CommentActionListener listener) {
        this.holder = holder;
        this.itemView = itemView;
        this.listener = listener;
        holder.progressAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.com_ixtefen_gamecenter_progress_anim);
    }

    @Override
    public void onClick(View v) {
        if (itemView.getTag() instanceof GMCommentMoreUIData) {
            GMCommentMoreUIData row = (GMCommentMoreUIData) itemView.getTag();
            row.hasMore = true;
            holder.bind(row);
            listener.onLoadMore(row);
        }
    }
}
