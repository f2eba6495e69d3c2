/*
 * Stores each chat's read mark in AppState under "read_mark." plus the session key, as the decimal
 * id of the session's last message.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

import java.util.List;

/**
 * The read marks of the chats, by session key: the id of the latest message the user saw there.
 */
public final class ChatReadTracker {
    private static final ChatReadTracker INSTANCE = new ChatReadTracker();

    private ChatReadTracker() {
    }

    public static ChatReadTracker getInstance() {
        return INSTANCE;
    }

    public void markRead(String sessionKey) {
        List<SessionMessage> messages = ChatSessionManager.getInstance().getSession(sessionKey).getMessages();
        // An empty session stores 0. The mark is the last element's id, so it depends on the
        // list's order rather than on the largest id.
        long latest = messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMsgId();
        AppState.getInstance().putString("read_mark." + sessionKey, String.valueOf(latest));
    }
}
