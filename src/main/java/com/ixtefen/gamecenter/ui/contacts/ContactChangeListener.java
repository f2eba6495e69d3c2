/*
 * Event-bus listener that ignores the payload and asks GGContactsActivity to rebuild its category
 * rows each time it fires.
 */
package com.ixtefen.gamecenter.ui.contacts;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * Rebuilds the categories when one is renamed.
 */
final class ContactChangeListener implements EventListener {
    private final GGContactsActivity activity;

    ContactChangeListener(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        GGContactsActivity.reloadCategories(activity);
    }
}
