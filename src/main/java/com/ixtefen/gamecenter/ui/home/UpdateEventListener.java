package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventListener;

/** "update": something the badges show changed; they are shown again. */
final class UpdateEventListener implements EventListener {
    private final HomeTabActivity activity;

    UpdateEventListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.updateTabBadges();
    }
}
