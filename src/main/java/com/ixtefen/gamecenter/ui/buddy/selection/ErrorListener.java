/*
 * Rebuilds the picker's list from the buddy manager on any buddy update event, whatever its data,
 * keeping the current filters and search text.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * Lists the buddies again when they change.
 */
final class ErrorListener implements BuddyUpdateListener {
    private final BTBuddyMSelectionBaseActionView view;

    ErrorListener(BTBuddyMSelectionBaseActionView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        view.selectionHelper.refresh();
    }
}
