/*
 * A ChatViewHost subclass whose only change is that showsSenderNames returns false; everything
 * else comes from the base host.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;

/**
 * The host of a buddy chat: the other side's messages go without the name, which the title shows.
 */
public class BuddyChatViewHost extends ChatViewHost {
    public BuddyChatViewHost(ChatSession session) {
        super(session);
    }

    @Override
    protected boolean showsSenderNames() {
        return false;
    }
}
