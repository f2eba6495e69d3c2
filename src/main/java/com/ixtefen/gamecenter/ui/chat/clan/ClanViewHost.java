/*
 * Keeps the base ChatViewHost behaviour unchanged, showsSenderNames included, and only passes the
 * session to it.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.ui.chat.ChatViewHost;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;

/**
 * The host of a clan chat, whose members' messages show their names.
 */
public class ClanViewHost extends ChatViewHost {
    public ClanViewHost(ChatSession session) {
        super(session);
    }
}
