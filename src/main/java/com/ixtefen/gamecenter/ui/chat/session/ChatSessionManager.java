package com.ixtefen.gamecenter.ui.chat.session;

import java.util.HashMap;
import java.util.Map;

/**
 * The open chat sessions by key; a session is made the first time its key is asked for.
 */
public final class ChatSessionManager {
    private static final ChatSessionManager INSTANCE = new ChatSessionManager();
    private final Map<String, ChatSession> sessions = new HashMap<String, ChatSession>();

    private ChatSessionManager() {
    }

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized ChatSession getSession(String sessionKey) {
        ChatSession session = sessions.get(sessionKey);
        if (session == null) {
            session = new ChatSession(sessionKey);
            sessions.put(sessionKey, session);
        }
        return session;
    }
}
