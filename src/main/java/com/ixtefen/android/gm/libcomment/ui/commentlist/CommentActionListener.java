/*
 * Each method gets the row's data; only the long click returns whether it consumed the event.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

/**
 * What a comment row asks of its screen.
 */
public interface CommentActionListener {
    /**
     * The comment may be a row built by MentionSpan from a reply mention, holding only uid,
     * senderName and isTop.
     */
    void onSenderClick(GMCommentUIData comment);

    void onReplyClick(GMCommentUIData comment);

    void onLikeClick(GMCommentUIData comment);

    void onEditClick(GMCommentUIData comment);

    void onDeleteClick(GMCommentUIData comment);

    void onBanClick(GMCommentUIData comment);

    /** Returns whether the long click was handled. */
    boolean onCommentLongClick(GMCommentUIData comment);

    /** A "more" row (GMCommentMoreUIData or GMCommentReplyMoreUIData) was tapped. */
    void onLoadMore(GMCommentUIData moreRow);
}
