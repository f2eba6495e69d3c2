package com.ixtefen.gamecenter.game.ui.discover;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** A tab has news ("tab_badge_update" with the tab's name): its header shows the badge. */
class TabBadgeListener implements EventListener {
    private final com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView header;
    private final String name;

    TabBadgeListener(GGDiscoverTabHeaderView header) {
        this(header, header.tabData.name);
    }

    TabBadgeListener(com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView header, String name) {
        this.header = header;
        this.name = name;
    }

    @Override
    public void onEvent(Object data) {
        if (name != null && name.equals(data) && !header.isTabSelected()) {
            header.getBadgeView().setVisibility(View.VISIBLE);
        }
    }
}
