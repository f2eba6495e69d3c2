package com.ixtefen.gamecenter.ui.contacts.list;

import android.support.v7.widget.SearchView;

/**
 * Filters the category's buddies as the search text changes.
 */
final class ContactListSearchListener implements SearchView.OnQueryTextListener {
    private final GGContactListActivity activity;

    ContactListSearchListener(GGContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.presenter != null) {
            activity.presenter.filter(query);
        }
        return true;
    }
}
