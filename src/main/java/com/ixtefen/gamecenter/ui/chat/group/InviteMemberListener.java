/*
 * Reacts to an event from the base listener by opening the group options screen for the session of
 * the view this listener was built with.
 */
package com.ixtefen.gamecenter.ui.chat.group;

import com.ixtefen.gamecenter.ui.chat.ChatEventListener;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;

/**
 * Inviting to the group opens its options, where members are invited.
 */
final class InviteMemberListener extends ChatEventListener {
    InviteMemberListener(GGGroupChatView view) {
        super(view);
    }

    @Override
    protected void onChatEvent() {
        GGChatOptionActivity.startGroupOptions(view.getContext(), view.getSessionId());
    }
}
