/*
 * Row that opens more replies for a thread. It passes a null listener to GMCommentReplyHolder, so
 * none of the base click, long-click or hit-area wiring happens. Only the child more view gets
 * OnReplyMoreClickListener, built with this holder, the row and the real listener. bind skips all
 * parent binding and only stores the tag.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.ResId;
import com.ixtefen.android.gm.libcomment.ResLayout;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

public class GMCommentReplyMoreHolder extends GMCommentReplyHolder {

    private final TextView moreView;

    public static GMCommentReplyMoreHolder createReplyMore(ViewGroup parent,
            CommentActionListener listener) {
        return new GMCommentReplyMoreHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_reply_more, parent, false), listener);
    }

    protected GMCommentReplyMoreHolder(View itemView, CommentActionListener listener) {
        // Passing null skips the base listener wiring, but the timeline dot lookup and the
        // MentionSpan are still created.
        super(itemView, null);
        // Without this view, or without a listener, the row handles no clicks at all.
        moreView = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_child_more);
        if (listener != null && moreView != null) {
            moreView.setOnClickListener(new OnReplyMoreClickListener(this, itemView, listener));
        }
    }

    @Override
    public void bind(GMCommentUIData data) {
        itemView.setTag(data);
    }

}
