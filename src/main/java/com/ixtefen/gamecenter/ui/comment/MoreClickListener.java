/*
 * Click handler for the "more" rows of comment lists. At click time it reads the row from the item
 * view's tag, marks it loading, redraws it through the holder, and passes it to the
 * CommentActionListener. If the page later fails, LoadMoreCommentsCallback.showPage clears the
 * mark again with setLoading.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentHolder;
import com.ixtefen.gamecenter.R;

/**
 * A tapped "more" row shows its spinner (which it gives the holder) and asks for the next page.
 */
class MoreClickListener implements View.OnClickListener {
    private final GMCommentHolder holder;
    private final View itemView;
    private final CommentActionListener listener;

    /**
     * For a comment "more" holder the spinner animation is also stored on the holder;
     * ReplyMoreClickListener does the same for reply holders.
     */
    MoreClickListener(CMMoreHolder holder, View itemView, CommentActionListener listener) {
        // The cast only selects the general constructor.
        this((GMCommentHolder) holder, itemView, listener);
        holder.progressAnimation = spinner(itemView);
    }

    MoreClickListener(GMCommentHolder holder, View itemView, CommentActionListener listener) {
        this.holder = holder;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Loads a new Animation from the progress resource on each call, using the item view's
     * context.
     */
    static Animation spinner(View itemView) {
        return AnimationUtils.loadAnimation(itemView.getContext(), R.anim.com_ixtefen_gamecenter_progress_anim);
    }

    /** Marks a "more" row as loading (its spinner shows) or not; false for other rows. */
    static boolean setLoading(GMCommentUIData row, boolean loading) {
        // Both row kinds keep the flag in hasMore; for example, setLoading(row, false) after a
        // failed page sets hasMore to false.
        if (row instanceof GMCommentMoreUIData) {
            ((GMCommentMoreUIData) row).hasMore = loading;
        } else if (row instanceof GMCommentReplyMoreUIData) {
            ((GMCommentReplyMoreUIData) row).hasMore = loading;
        } else {
            // Other row types are left unchanged.
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The tag is read when the click happens. A tag that is not a "more" row does nothing, so
        // no load is requested.
        if (itemView.getTag() instanceof GMCommentUIData && setLoading((GMCommentUIData) itemView.getTag(), true)) {
            // The row is redrawn in its loading state before the load is asked for.
            holder.bind((GMCommentUIData) itemView.getTag());
            listener.onLoadMore((GMCommentUIData) itemView.getTag());
        }
    }
}
