/*
 * A bus listener that redraws the home tab badges on any event, whatever the data. It is not
 * final, so a subclass can reuse the same redraw.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** "on_unread_count_change": the tab badges are shown again. */
class UnreadCountListener implements EventListener {
    private final HomeTabActivity activity;

    UnreadCountListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.updateTabBadges();
    }
}
