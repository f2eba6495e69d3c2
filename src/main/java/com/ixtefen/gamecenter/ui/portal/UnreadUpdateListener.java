package com.ixtefen.gamecenter.ui.portal;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/** The unread comment notifications changed: the icon's count shows them. */
final class UnreadUpdateListener implements BuddyUpdateListener {
    private final GamePortalActivity activity;

    UnreadUpdateListener(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.supportInvalidateOptionsMenu();
    }
}
