/*
 * Forward dialog listener for a plain text item: send passes it to the chat view, and the base
 * class clears the clipboard and restarts the chat when asked.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;

/**
 * Sends the forwarded item when the user says so.
 */
final class ForwardPlainListener extends ForwardListener {
    private final ForwardPlainItem item;

    ForwardPlainListener(GGChatView view, ForwardPlainItem item, boolean restart) {
        super(view, restart);
        this.item = item;
    }

    @Override
    protected void send() {
        view.sendForwardPlain(item);
    }
}
