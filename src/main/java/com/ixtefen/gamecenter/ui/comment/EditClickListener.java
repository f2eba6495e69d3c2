/*
 * Click handler for the comment list's write bar.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.view.View;

/**
 * The list's write bar opens the editor for a new comment.
 */
final class EditClickListener implements View.OnClickListener {
    private final GGCommentListActivity activity;

    EditClickListener(GGCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No comment is passed to reply to, so the editor starts a new comment on this object.
        GGCommentEditActivity.startReply(activity, 798, activity.objectId, null);
    }
}
