/*
 * Forward dialog listener for a media item: send passes it to the chat view, and the base class
 * handles clipboard cleanup and restart.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;

/**
 * Sends the forwarded item when the user says so.
 */
final class ForwardMediaListener extends ForwardListener {
    private final ForwardMediaItem item;

    ForwardMediaListener(GGChatView view, ForwardMediaItem item, boolean restart) {
        super(view, restart);
        this.item = item;
    }

    @Override
    protected void send() {
        view.sendForwardMedia(item);
    }
}
