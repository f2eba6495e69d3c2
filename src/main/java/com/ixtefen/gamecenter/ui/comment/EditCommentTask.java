/*
 * Background half of saving an edited comment. Its GMCommentUIData result is what
 * PostCommentCallback, through EditCommentCallback, hands back to the opening screen.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;

import java.util.concurrent.Callable;

/**
 * Sends the new text of the comment the editor was opened for.
 */
final class EditCommentTask implements Callable<GMCommentUIData> {
    private final String objectId;
    private final GMCommentUIData comment;
    private final String text;

    EditCommentTask(GGCommentEditActivity activity, String text) {
        // The object id, the edited comment and the text are captured now, so call() reads nothing
        // from the activity.
        this.objectId = activity.objectId;
        this.comment = activity.editComment;
        this.text = text;
    }

    @Override
    public GMCommentUIData call() throws Exception {
        return CommentLogic.getInstance().updateComment(objectId, comment, text);
    }
}
