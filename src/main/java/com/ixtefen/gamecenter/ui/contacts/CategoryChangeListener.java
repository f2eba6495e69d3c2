/*
 * Buddy-update listener for the contacts screen: it ignores the event's payload and asks
 * GGContactsActivity to rebuild its category rows every time it fires.
 */
package com.ixtefen.gamecenter.ui.contacts;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * Rebuilds the categories when the buddies change.
 */
final class CategoryChangeListener implements BuddyUpdateListener {
    private final GGContactsActivity activity;

    CategoryChangeListener(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        GGContactsActivity.reloadCategories(activity);
    }
}
