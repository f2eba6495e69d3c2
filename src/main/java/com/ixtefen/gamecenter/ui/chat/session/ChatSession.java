package com.ixtefen.gamecenter.ui.chat.session;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation (key "chat.&lt;user id&gt;", "group.&lt;id&gt;", ...), oldest
 * first.
 */
public class ChatSession {
    private final String sessionKey;
    private final List<SessionMessage> messages = new ArrayList<SessionMessage>();

    public ChatSession(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public synchronized void addMessage(SessionMessage message) {
        messages.add(message);
    }

    /** A copy, so the caller may walk it while messages arrive. */
    public synchronized List<SessionMessage> getMessages() {
        return new ArrayList<SessionMessage>(messages);
    }
}
