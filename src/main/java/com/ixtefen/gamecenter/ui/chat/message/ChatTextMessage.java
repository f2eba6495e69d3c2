/*
 * Wraps a text as a message with id 0, kind "text" and the current user as sender; getText returns
 * the text unchanged.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

/** A text brought in from outside a chat (shared from another app), to be sent as a chat text. */
public class ChatTextMessage extends ChatMessage {
    public ChatTextMessage(String text) {
        super(new SessionMessage(0, "text", text, AppState.getInstance().getUserId()));
    }
}
