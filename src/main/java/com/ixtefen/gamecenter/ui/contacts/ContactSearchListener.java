/*
 * Takes the search text from QueryTextListener, stores it on the adapter so later category
 * rebuilds apply it again, and filters the buddies with it.
 */
package com.ixtefen.gamecenter.ui.contacts;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Filters the buddies as the search text changes.
 */
final class ContactSearchListener extends QueryTextListener {
    private final GGContactsActivity activity;

    ContactSearchListener(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        activity.adapter.query = query;
        activity.filterContacts(query);
    }
}
