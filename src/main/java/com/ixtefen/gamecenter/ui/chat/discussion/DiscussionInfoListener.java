/*
 * Ties the shared title-refresh listener to a discussion chat view; the behavior is all in
 * ChatTitleListener.
 */
package com.ixtefen.gamecenter.ui.chat.discussion;

import com.ixtefen.gamecenter.ui.chat.ChatTitleListener;

/**
 * The discussion's name or record changed: the title shows anew.
 */
final class DiscussionInfoListener extends ChatTitleListener {
    DiscussionInfoListener(GGDiscussionChatView view) {
        super(view);
    }
}
