/*
 * On any buddy update event, whatever its data, the chat view rebuilds its views through
 * setupViews, which redraws the title.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * Shows the chat's title anew when what it is made of changed (a name, a member, the buddies).
 */
public class ChatTitleListener implements BuddyUpdateListener {
    protected final GGChatView view;

    public ChatTitleListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.setupViews();
    }
}
