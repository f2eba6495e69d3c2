/*
 * Button handler of the feedback dialog: negative sends the whole task to the background, and
 * positive reuses the cancel listener's handling.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "Back to game" leaves the app for the game that opened it; "stay" goes back to typing.
 */
final class FeedbackDialogCallback extends MaterialDialog.ButtonCallback {
    private final GGChatView view;

    FeedbackDialogCallback(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        Activity activity = view.getActivity();
        if (activity != null) {
            // true moves the task back even when this is not its root activity; a detached chat
            // does nothing.
            activity.moveTaskToBack(true);
        }
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Delegated so both ways of staying focus the input box.
        new FeedbackDialogListener(view).onCancel(dialog);
    }
}
