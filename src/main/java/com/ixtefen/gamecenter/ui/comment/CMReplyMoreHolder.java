/*
 * View holder for the "more replies" row under a comment. create inflates the reply-more layout,
 * and the constructor finds the text and progress image. A ReplyMoreClickListener goes on the text
 * only when an action listener exists. Each bind reads hasMore from the reply-more data to switch
 * between the tappable text and the progress image, and replays the spinner animation when one is
 * set.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentReplyMoreHolder;
import com.ixtefen.gamecenter.R;

public class CMReplyMoreHolder extends GMCommentReplyMoreHolder
{

    public static CMReplyMoreHolder create(ViewGroup viewgroup, CommentActionListener commentactionlistener)
    {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.com_ixtefen_gamecenter_comment_list_item_reply_more, viewgroup, false);
        // attachToRoot is false because the list attaches the row; the parent only provides layout
        // parameters.
        return new CMReplyMoreHolder(view, commentactionlistener);
    }

    private CMReplyMoreHolder(View view, CommentActionListener commentactionlistener)
    {
        super(view, commentactionlistener);
        moreText = (TextView)view.findViewById(R.id.tv_comment_child_more);
        progressView = (ImageView)view.findViewById(R.id.iv_progress);
        if (commentactionlistener != null)
        {
            // The listener receives this holder and its root view. With a null action listener the
            // text is not clickable.
            moreText.setOnClickListener(new ReplyMoreClickListener(this, view, commentactionlistener));
        }
    }

    @Override
    public final void bind(GMCommentUIData gmcommentuidata)
    {
        // The item must be a GMCommentReplyMoreUIData; any other type makes the cast below throw
        // ClassCastException.
        super.bind(gmcommentuidata);
        // hasMore false shows the text and hides the spinner. hasMore true hides the text
        // and shows the spinner.
        if (!((GMCommentReplyMoreUIData)gmcommentuidata).hasMore)
        {
            moreText.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            return;
        }
        moreText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // progressAnimation is not assigned in this class, so this guard leaves the image
        // unanimated until other code sets it.
        if (progressAnimation != null)
        {
            // Reset and clear before starting, so a recycled row replays from the first frame.
            progressAnimation.reset();
            progressView.clearAnimation();
            progressView.startAnimation(progressAnimation);
        }
    }

    final TextView moreText;
    Animation progressAnimation;
    final ImageView progressView;


}
