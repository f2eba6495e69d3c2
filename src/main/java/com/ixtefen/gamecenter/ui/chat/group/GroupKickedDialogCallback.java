/*
 * Binds the shared gone-dialog callback to a group chat view; all behavior is in
 * ChatGoneDialogCallback.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatGoneDialogCallback;

/**
 * "OK" in the removed-from-group dialog closes the chat.
 */
final class GroupKickedDialogCallback extends ChatGoneDialogCallback {
    GroupKickedDialogCallback(GGGroupChatView view) {
        super(view);
    }
}
