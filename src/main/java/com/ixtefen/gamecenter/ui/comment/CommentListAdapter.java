/*
 * List adapter that swaps in this app's holders for two row types: view type 1 gets CMMoreHolder
 * and view type 7 gets CMReplyMoreHolder, each given the action listener. Every other type is
 * built by the library adapter.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.ViewGroup;

import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentHolder;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentsAdapter;

public class CommentListAdapter extends GMCommentsAdapter
{

    @Override
    protected final GMCommentHolder createHolder(ViewGroup viewgroup, int i, CommentActionListener commentactionlistener)
    {
        if (i == 1)
        {
            return CMMoreHolder.create(viewgroup, commentactionlistener);
        }
        if (i == 7)
        {
            return CMReplyMoreHolder.create(viewgroup, commentactionlistener);
        } else
        {
            // Every remaining view type keeps the library's default holder.
            return super.createHolder(viewgroup, i, commentactionlistener);
        }
    }
}
