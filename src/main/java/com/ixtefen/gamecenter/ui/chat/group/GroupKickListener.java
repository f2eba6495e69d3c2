/*
 * Reacts to an event from the base listener by showing the removed-from-group dialog for the view
 * this listener was built with.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.data.group.GroupInfo;
import com.ixtefen.gamecenter.ui.chat.ChatEventListener;

/**
 * The user was removed from the group (or it was disbanded): the dialog that says so.
 */
final class GroupKickListener extends ChatEventListener {
    GroupKickListener(GGGroupChatView view) {
        super(view);
    }

    @Override
    protected void onChatEvent() {
        // The session id is narrowed to int because GroupInfo takes an int group id.
        GGGroupChatView.showKickedDialog((GGGroupChatView) view, new GroupInfo((int) view.getSessionId()));
    }
}
