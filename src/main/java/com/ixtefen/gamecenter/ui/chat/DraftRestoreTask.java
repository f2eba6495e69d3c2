/*
 * Moves the input cursor to the end of a restored draft.
 */
package com.ixtefen.gamecenter.ui.chat;

/**
 * Runs a moment after a draft was put back: the cursor goes to its end (on the main thread), so
 * the user types on where the draft stopped.
 */
final class DraftRestoreTask implements Runnable {
    private final GGChatView view;

    DraftRestoreTask(GGChatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Posting to the view runs the change on the main thread, whatever thread runs this task.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The input box may be gone by then, so it is checked first.
                if (view.inputEditText != null) {
                    view.inputEditText.setSelection(view.inputEditText.length());
                }
            }
        });
    }
}
