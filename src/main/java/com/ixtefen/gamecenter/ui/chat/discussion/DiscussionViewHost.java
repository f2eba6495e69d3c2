/*
 * Public subclass of ChatViewHost for discussion sessions that adds nothing; the session goes
 * straight to the base constructor.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;

/**
 * The host of a discussion chat, whose members' messages show their names.
 */
public class DiscussionViewHost extends ChatViewHost {
    public DiscussionViewHost(ChatSession session) {
        super(session);
    }
}
