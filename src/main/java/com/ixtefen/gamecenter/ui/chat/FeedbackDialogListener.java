/*
 * Cancel handler of the feedback dialog that returns focus to the chat's input box if the box
 * still exists; the positive button also calls it directly.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.content.DialogInterface;

/**
 * Staying in the app (the dialog cancelled, or "stay") puts the focus back in the input box.
 */
final class FeedbackDialogListener implements DialogInterface.OnCancelListener {
    private final GGChatView view;

    FeedbackDialogListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (view.inputEditText != null) {
            view.inputEditText.requestFocus();
        }
    }
}
