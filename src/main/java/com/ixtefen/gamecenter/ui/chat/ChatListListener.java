/*
 * Connects the list's pull at its top to the host, which adds one more page of earlier messages.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.control.list.ListListener;

/**
 * Pulling the list at its top shows earlier messages.
 */
final class ChatListListener implements ListListener {
    private final GGChatView view;

    ChatListListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.viewHost.showEarlier();
    }
}
