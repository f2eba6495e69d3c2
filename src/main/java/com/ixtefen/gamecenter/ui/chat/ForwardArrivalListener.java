/*
 * On any update event it asks the chat to offer the clipboard's forward item; restart is false
 * because this chat was not opened for the forward.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * An item to forward that comes while the chat shows ("on_forward_chat_arrival") is offered to it.
 */
final class ForwardArrivalListener implements BuddyUpdateListener {
    private final GGChatView view;

    ForwardArrivalListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        ForwardRunnable.askToForward(view, false);
    }
}
