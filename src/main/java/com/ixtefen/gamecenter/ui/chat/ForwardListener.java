/*
 * Base of the forward dialog listeners: subclasses hold the item and implement send, while
 * onForward and onCancel share the cleanup.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.ui.chat.dialog.ForwardDialog;

/**
 * The answer to a forward dialog: "Send" sends the item; either way it leaves the clipboard, and a
 * chat opened for the forward starts again as a plain chat.
 */
abstract class ForwardListener implements ForwardDialog.Listener {
    protected final GGChatView view;
    /**
     * True when the chat was opened for this forward.
     */
    private final boolean restart;

    ForwardListener(GGChatView view, boolean restart) {
        this.view = view;
        this.restart = restart;
    }

    protected abstract void send();

    @Override
    public final void onForward() {
        // Sent before the clipboard is cleared; a restart comes last.
        send();
        done();
    }

    @Override
    public final void onCancel() {
        done();
    }

    private void done() {
        // Cleared on both answers, so the same item is not offered again.
        ChatClipboard.getInstance().setForwardItem(null);
        if (restart) {
            GGChatView.restartWithoutForwarding(view);
        }
    }
}
