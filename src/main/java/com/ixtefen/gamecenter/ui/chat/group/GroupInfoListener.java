/*
 * Ties the shared title-refresh listener to a group chat view; ChatTitleListener does all the
 * work.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatTitleListener;

/**
 * The group's record or members changed: the title shows anew.
 */
final class GroupInfoListener extends ChatTitleListener {
    GroupInfoListener(GGGroupChatView view) {
        super(view);
    }
}
