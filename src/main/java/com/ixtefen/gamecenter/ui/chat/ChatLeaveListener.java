/*
 * Closes the chat when an event names this chat's session id, through the base class's id check.
 */
package com.ixtefen.gamecenter.ui.chat;

/**
 * The user left the chat's group, clan or discussion: the chat closes.
 */
public class ChatLeaveListener extends ChatEventListener {
    public ChatLeaveListener(GGChatView view) {
        super(view);
    }

    @Override
    protected void onChatEvent() {
        view.exitChat();
    }
}
