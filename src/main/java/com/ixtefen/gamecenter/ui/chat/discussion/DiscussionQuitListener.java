/*
 * Ties the shared leave listener to a discussion chat view; ChatLeaveListener does all the work.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.ui.chat.ChatLeaveListener;

/**
 * The user left the discussion: the chat closes.
 */
final class DiscussionQuitListener extends ChatLeaveListener {
    DiscussionQuitListener(GGDiscussionChatView view) {
        super(view);
    }
}
