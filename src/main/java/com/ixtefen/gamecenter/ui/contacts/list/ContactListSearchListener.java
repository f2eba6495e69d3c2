/*
 * Passes each search text to the category's presenter, which normalizes it and reloads. Text that
 * arrives before a presenter exists is dropped.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Filters the category's buddies as the search text changes.
 */
final class ContactListSearchListener extends QueryTextListener {
    private final GGContactListActivity activity;

    ContactListSearchListener(GGContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        if (activity.presenter != null) {
            activity.presenter.filter(query);
        }
    }
}
