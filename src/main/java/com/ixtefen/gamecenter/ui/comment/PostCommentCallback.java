/*
 * Result side of sending a comment, shared by new posts, replies and, through EditCommentCallback,
 * edits.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;

import bolts.Continuation;
import bolts.Task;

/**
 * Hands the sent comment back to the screen that opened the editor ("extra_result") and closes
 * it; after a failure the editor stays with its text.
 */
class PostCommentCallback implements Continuation<GMCommentUIData, Void> {
    private final GGCommentEditActivity activity;

    PostCommentCallback(GGCommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void then(Task<GMCommentUIData> task) {
        // The loading indicator is dismissed first, on success and failure alike.
        activity.dismissLoading();
        if (!CommentTasks.failed(task)) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_result", task.getResult()));
            // setResult must run before leave, because leave finishes the activity.
            DiscardCommentCallback.leave(activity);
        }
        return null;
    }
}
