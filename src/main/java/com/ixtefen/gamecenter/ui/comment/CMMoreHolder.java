/*
 * View holder for the trailing "more" row of a comment list. create inflates the row layout, and
 * the constructor finds its text and progress image. A click handler goes on the text only when an
 * action listener is given. Each bind uses the item's hasMore flag to show either the tappable
 * text or the progress image, and restarts the spinner animation when one is set.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.adapter.GMCommentMoreHolder;
import com.ixtefen.gamecenter.R;

public class CMMoreHolder extends GMCommentMoreHolder
{

    public static CMMoreHolder create(ViewGroup viewgroup, CommentActionListener commentactionlistener)
    {
        // attachToRoot is false because the list attaches the row itself; passing the parent still
        // gives the layout parameters their parent type.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.com_ixtefen_gamecenter_comment_list_item_more, viewgroup, false);
        return new CMMoreHolder(view, commentactionlistener);
    }

    private CMMoreHolder(View view, CommentActionListener commentactionlistener)
    {
        super(view, commentactionlistener);
        moreText = (TextView)view.findViewById(R.id.tv_comment_child_more);
        progressView = (ImageView)view.findViewById(R.id.iv_progress);
        if (commentactionlistener != null)
        {
            // Without a listener the text is shown but tapping it does nothing.
            moreText.setOnClickListener(new MoreClickListener(this, view, commentactionlistener));
        }
    }

    @Override
    public final void bind(GMCommentUIData gmcommentuidata)
    {
        // The item must be a GMCommentMoreUIData; any other type makes the cast below throw
        // ClassCastException.
        super.bind(gmcommentuidata);
        // When hasMore is false the text is VISIBLE and the spinner GONE. When it is true,
        // the reverse.
        if (!((GMCommentMoreUIData)gmcommentuidata).hasMore)
        {
            moreText.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            return;
        }
        moreText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // Nothing in this class assigns progressAnimation, so the progress image stays still until
        // other code sets one.
        if (progressAnimation != null)
        {
            // Resetting and clearing before starting makes a recycled holder replay from the first
            // frame rather than continue an old run.
            progressAnimation.reset();
            progressView.clearAnimation();
            progressView.startAnimation(progressAnimation);
        }
    }

    final TextView moreText;
    Animation progressAnimation;
    final ImageView progressView;


}
