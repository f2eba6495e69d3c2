/*
 * Renders one reply under a comment. Four factories inflate the single, first, middle and last
 * layouts into the same holder type. bind runs the base binding, clears the reply count and picks
 * the timeline dot drawable. bindContent puts an @mention span in front of the text when the reply
 * targets a user. Every data object bound here must be a GMCommentReplyUIData, or the casts fail.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.android.gm.libcomment.ResColor;
import com.ixtefen.android.gm.libcomment.ResDrawable;
import com.ixtefen.android.gm.libcomment.ResId;
import com.ixtefen.android.gm.libcomment.ResLayout;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;

public class GMCommentReplyHolder extends GMCommentHolder {

    /**
     * One span per holder, reused on every bind; it carries the mention color and the listener,
     * which may be null.
     */
    protected final MentionSpan mentionSpan;

    protected final ImageView timelineDot;

    public static GMCommentReplyHolder createSingle(ViewGroup parent,
            CommentActionListener listener) {
        return new GMCommentReplyHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_reply_single, parent, false), listener);
    }

    public static GMCommentReplyHolder createFirst(ViewGroup parent,
            CommentActionListener listener) {
        return new GMCommentReplyHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_reply_first, parent, false), listener);
    }

    public static GMCommentReplyHolder createMid(ViewGroup parent, CommentActionListener listener) {
        return new GMCommentReplyHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_reply_mid, parent, false), listener);
    }

    public static GMCommentReplyHolder createLast(ViewGroup parent, CommentActionListener listener) {
        return new GMCommentReplyHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment_reply_last, parent, false), listener);
    }

    protected GMCommentReplyHolder(View itemView, CommentActionListener listener) {
        super(itemView, listener);
        timelineDot = (ImageView) itemView
                .findViewById(ResId.gm_libcomment_iv_comment_timeline_dot);
        mentionSpan = new MentionSpan(
                itemView.getResources().getColor(ResColor.gm_libcomment_common_blue_light), listener);
    }

    @Override
    public void bind(GMCommentUIData data) {
        super.bind(data);

        // Replies never show a reply count, even when the base bind has set one.
        replyCount.setText("");
        // showAlternateDot false selects vdo_ic_element, and true selects vdo_ic_element2.
        if (!((GMCommentReplyUIData) data).showAlternateDot) {
            timelineDot.setImageResource(ResDrawable.vdo_ic_element);
        } else {
            timelineDot.setImageResource(ResDrawable.vdo_ic_element2);
        }
    }

    @Override
    protected final void bindContent(GMCommentUIData data) {
        GMCommentReplyUIData replyUIData = (GMCommentReplyUIData) data;
        // A replyToUserId of 0 means no mention, so the text is shown unchanged.
        if (replyUIData.replyToUserId == 0) {
            content.setText(replyUIData.content);
        } else {
            SpannableStringBuilder spannableString;
            // A null or empty name still produces the prefix "@ ".
            String mentions = !TextUtils.isEmpty(replyUIData.replyToUserName) ? replyUIData.replyToUserName : "";
            spannableString = new SpannableStringBuilder("@" + mentions + " ");
            // The span covers the @ and the name but not the trailing space, for example "@abc "
            // has length 5 and gets a span over 0 to 4.
            spannableString.setSpan(mentionSpan, 0, spannableString.length() - 1, 0);
            spannableString.append(replyUIData.content);
            content.setText(spannableString);
            // The data is stored as the content view's tag only in this branch.
            content.setTag(data);
        }
    }
}
