/*
 * Background half of sending a new comment or reply; PostCommentCallback handles the result.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Sends a new comment, or a reply to the comment the editor was opened for.
 */
final class PostCommentTask implements Callable<GMCommentUIData> {
    private final String objectId;
    private final GMCommentUIData replyTo;
    private final String text;

    PostCommentTask(GGCommentEditActivity activity, String text) {
        this.objectId = activity.objectId;
        // The fields are captured on the calling thread, so call() reads no activity state.
        this.replyTo = activity.replyComment;
        this.text = text;
    }

    @Override
    public GMCommentUIData call() throws Exception {
        return CommentLogic.getInstance().createComment(objectId, replyTo, text);
    }
}
