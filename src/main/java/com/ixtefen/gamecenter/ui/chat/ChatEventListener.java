package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * An event about one group, clan or discussion, posted with its id: handled when it is the chat's.
 */
public abstract class ChatEventListener implements BuddyUpdateListener {
    protected final GGChatView view;

    protected ChatEventListener(GGChatView view) {
        this.view = view;
    }

    protected abstract void onChatEvent();

    @Override
    public final void onEvent(Object data) {
        if (data instanceof Number && ((Number) data).longValue() == view.getSessionId()) {
            onChatEvent();
        }
    }
}
