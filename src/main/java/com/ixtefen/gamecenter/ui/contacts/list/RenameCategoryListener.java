/*
 * Event-bus listener that ignores the payload and calls the list view's bindData each time it
 * fires.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * Shows a category's new name when it is renamed.
 */
final class RenameCategoryListener implements EventListener {
    private final GGContactListActivity$GGContactListView view;

    RenameCategoryListener(GGContactListActivity$GGContactListView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.bindData();
    }
}
