package com.ixtefen.gamecenter.ui.chat.session;

/**
 * A message that arrived for a session.
 */
public class IncomingMessage {
    private final String sessionKey;
    private final SessionMessage message;

    IncomingMessage(String sessionKey, SessionMessage message) {
        this.sessionKey = sessionKey;
        this.message = message;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * The text of the message's part at the index; a message has one part, its text (of a picture
     * message, none).
     */
    public String getText(int index) {
        return index == 0 && "text".equals(message.getType()) ? message.getContent() : "";
    }

    public long getSenderId() {
        return message.getSenderId();
    }
}
