/*
 * All behaviour is inherited from ChatGoneDialogCallback; the constructor only narrows the view
 * type to the clan chat.
 */
package com.ixtefen.gamecenter.ui.chat.clan;

import com.ixtefen.gamecenter.ui.chat.ChatGoneDialogCallback;

/**
 * "OK" in the removed-from-clan dialog closes the chat.
 */
final class ClanRemovedDialogCallback extends ChatGoneDialogCallback {
    ClanRemovedDialogCallback(GGClanChatView view) {
        super(view);
    }
}
