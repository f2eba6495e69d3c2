/*
 * Reacts to the bus event by moving the chat list back to its first row.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** "scroll_to_top": the chat list goes back to its first chat. */
final class ScrollToTopListener implements EventListener {
    private final GGChatTabFragment fragment;

    ScrollToTopListener(GGChatTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The event can arrive before the list exists or after it is gone; it is ignored then.
        if (fragment.listView != null) {
            fragment.listView.setSelection(0);
        }
    }
}
