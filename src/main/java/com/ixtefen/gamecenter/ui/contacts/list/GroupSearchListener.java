package com.ixtefen.gamecenter.ui.contacts.list;

import android.support.v7.widget.SearchView;

/**
 * Filters the group list as the search text changes.
 */
final class GroupSearchListener implements SearchView.OnQueryTextListener {
    private final GGGroupListActivity activity;

    GroupSearchListener(GGGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        activity.adapter.filter(query);
        return true;
    }
}
