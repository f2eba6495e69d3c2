/*
 * Finishes an edit the same way as a new post: the result is returned and the editor closes.
 */
package com.ixtefen.gamecenter.ui.comment;

/**
 * PostCommentCallback for an edited comment.
 */
final class EditCommentCallback extends PostCommentCallback {
    EditCommentCallback(GGCommentEditActivity activity, String text) {
        super(activity);
    }
}
