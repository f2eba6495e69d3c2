/*
 * Lets a stored text message sit in a message group as a kind-0 item.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.ui.chat.item.ChatItem;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

/**
 * A text message, as an item of a message group.
 */
public class TextMessage extends ChatMessage implements ChatItem {
    public TextMessage(SessionMessage message) {
        super(message);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Same result as the inherited getText: the raw content.
     */
    public String getText() {
        return getContent();
    }
}
