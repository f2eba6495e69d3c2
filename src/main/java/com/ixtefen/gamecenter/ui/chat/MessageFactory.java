/*
 * A static factory whose private constructor keeps it from being instantiated. create wraps the
 * session message in a new ChatMessage.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

/**
 * Reads a stored session message into its chat message.
 */
public final class MessageFactory {
    private MessageFactory() {
    }

    public static ChatMessage create(SessionMessage message) {
        return new ChatMessage(message);
    }
}
