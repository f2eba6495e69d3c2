/*
 * Listens on the event bus and shows a tab header's badge when the event's data equals that tab's
 * name. The badge is only made visible here, never hidden.
 */
package com.ixtefen.gamecenter.game.ui.discover;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A tab has news ("tab_badge_update" with the tab's name): its header shows the badge. */
class TabBadgeListener implements EventListener {
    final com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView header;

    TabBadgeListener(com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView header) {
        this.header = header;
    }

    /** The tab's name, read when news comes (the header gets its data after making its listener). */
    String name() {
        return ((GGDiscoverTabHeaderView) header).tabData.name;
    }

    @Override
    public void onEvent(Object data) {
        String name = name();
        // A missing name matches nothing, and a selected tab gets no badge.
        if (name != null && name.equals(data) && !header.isTabSelected()) {
            header.getBadgeView().setVisibility(View.VISIBLE);
        }
    }
}
