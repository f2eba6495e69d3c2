/*
 * Inherits its whole behaviour from ChatLeaveListener; the constructor only takes the clan chat
 * view.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.ui.chat.ChatLeaveListener;

/**
 * The user left the clan: the chat closes.
 */
final class QuitClanListener extends ChatLeaveListener {
    QuitClanListener(GGClanChatView view) {
        super(view);
    }
}
