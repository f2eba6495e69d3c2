/*
 * Row that triggers loading more top-level comments. It reuses the base constructor but replaces
 * bind, so none of the comment views are touched and only the data tag is set. If a listener is
 * given and the inflated root is a TextView, OnMoreClickListener receives this holder, the view
 * and the listener. The base constructor still sets a long-click handler on the row.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.ResLayout;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

public class GMCommentMoreHolder extends GMCommentHolder {

    private final TextView moreView;

    public static GMCommentMoreHolder createMore(ViewGroup parent, CommentActionListener listener) {
        return new GMCommentMoreHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_more, parent, false), listener);
    }

    protected GMCommentMoreHolder(View itemView, CommentActionListener listener) {
        super(itemView, listener);
        // The click handler is attached only when the layout's root view is itself a TextView.
        moreView = itemView instanceof TextView
                ? ((TextView) itemView) : null;

        if (listener != null && moreView != null) {
            moreView.setOnClickListener(new OnMoreClickListener(this, itemView, listener));
        }
    }

    @Override
    public void bind(GMCommentUIData data) {
        itemView.setTag(data);
    }
}
