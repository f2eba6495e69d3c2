/*
 * Binds the shared gone-dialog callback to a discussion chat view; all behavior is inherited from
 * ChatGoneDialogCallback.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.ui.chat.ChatGoneDialogCallback;

/**
 * "OK" in the discussion-gone dialog closes the chat.
 */
final class DiscussionGoneDialogCallback extends ChatGoneDialogCallback {
    DiscussionGoneDialogCallback(GGDiscussionChatView view) {
        super(view);
    }
}
