/*
 * The span holds only a colour and a listener. The reply it belongs to is read from the clicked
 * view at tap time, so that view's tag must be its reply.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

/**
 * The "@name" of a reply: coloured, and a tap opens the named user as a row's sender would. The
 * reply is read from the text view's tag.
 */
final class MentionSpan extends ClickableSpan {
    private final int color;
    private final CommentActionListener listener;

    MentionSpan(int color, CommentActionListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        // Colour alone marks the mention; the default link underline is turned off.
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Without a listener, or when the tag is not a GMCommentReplyUIData, a tap does nothing.
        if (listener != null && widget.getTag() instanceof GMCommentReplyUIData) {
            GMCommentReplyUIData reply = (GMCommentReplyUIData) widget.getTag();
            // Builds a new row object with only the mentioned user's id and name and the reply's
            // isTop, so onSenderClick treats it like a tap on that user's own row.
            GMCommentUIData mentioned = new GMCommentUIData(0, reply.isTop);
            mentioned.uid = reply.replyToUserId;
            mentioned.senderName = reply.replyToUserName;
            listener.onSenderClick(mentioned);
        }
    }
}
