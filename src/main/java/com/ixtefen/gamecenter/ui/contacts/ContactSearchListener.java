package com.ixtefen.gamecenter.ui.contacts;

import android.support.v7.widget.SearchView;

/**
 * Filters the buddies as the search text changes.
 */
final class ContactSearchListener implements SearchView.OnQueryTextListener {
    private final GGContactsActivity activity;

    ContactSearchListener(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.adapter.query = query;
        activity.filterContacts(query);
        return true;
    }
}
