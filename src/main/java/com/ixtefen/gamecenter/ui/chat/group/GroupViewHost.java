/*
 * Public subclass of ChatViewHost for group sessions that adds nothing; the session goes straight
 * to the base constructor.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;

/**
 * The host of a group chat, whose members' messages show their names.
 */
public class GroupViewHost extends ChatViewHost {
    public GroupViewHost(ChatSession session) {
        super(session);
    }
}
