/*
 * A thin bridge: the host calls onNewMessage, which hands the view and the message to GGChatView's
 * static banner method.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.chat.session.IncomingMessage;

/**
 * Hears from the chat view's host of a message that came while the list was not at its end, and
 * shows the new message banner.
 */
public class HostListener {
    private final GGChatView view;

    public HostListener(GGChatView view) {
        this.view = view;
    }

    public void onNewMessage(IncomingMessage message) {
        GGChatView.showNewMessageBanner(view, message);
    }
}
