/*
 * Wraps a local image path as a message with id 0, kind "image" and the current user as sender.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

/** A picture file brought in from outside a chat (shared from another app); it has no text. */
public class ChatImageMessage extends ChatMessage {
    public ChatImageMessage(String path) {
        super(new SessionMessage(0, "image", path, AppState.getInstance().getUserId()));
    }

    public String getPath() {
        return getContent();
    }

    @Override
    public String getText() {
        return "";
    }
}
