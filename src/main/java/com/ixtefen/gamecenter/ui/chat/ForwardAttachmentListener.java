/*
 * Forward dialog listener for an attachment item: the base class calls send on "Send", then clears
 * the clipboard and restarts the chat when asked.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;

/**
 * Sends the forwarded item when the user says so.
 */
final class ForwardAttachmentListener extends ForwardListener {
    private final ForwardAttachmentItem item;

    ForwardAttachmentListener(GGChatView view, ForwardAttachmentItem item, boolean restart) {
        super(view, restart);
        this.item = item;
    }

    @Override
    protected void send() {
        view.sendForwardAttachment(item);
    }
}
