/*
 * Handles the editor's discard dialog and provides the shared way out of the editor, which
 * PostCommentCallback also uses after a successful send.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Yes" on the discard question: the text is dropped and the editor closes.
 */
final class DiscardCommentCallback extends MaterialDialog.ButtonCallback {
    private final GGCommentEditActivity activity;

    DiscardCommentCallback(GGCommentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        leave(activity);
    }

    /** With its text gone the editor closes without asking. */
    static void leave(GGCommentEditActivity activity) {
        // The text is emptied before finish, so the close path finds nothing to ask about.
        activity.editorView.setContent("");
        activity.finish();
    }
}
