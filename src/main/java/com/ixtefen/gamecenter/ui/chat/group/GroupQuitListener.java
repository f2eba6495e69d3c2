/*
 * Ties the shared leave listener to a group chat view; ChatLeaveListener does all the work.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatLeaveListener;

/**
 * The user left the group, or it was disbanded: the chat closes.
 */
final class GroupQuitListener extends ChatLeaveListener {
    GroupQuitListener(GGGroupChatView view) {
        super(view);
    }
}
