/*
 * Hands each search text to the group adapter, which lower-cases it and rebuilds the rows of the
 * current tab; empty text clears the filter.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import com.ixtefen.gamecenter.ui.control.QueryTextListener;

/**
 * Filters the group list as the search text changes.
 */
final class GroupSearchListener extends QueryTextListener {
    private final GGGroupListActivity activity;

    GroupSearchListener(GGGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void filter(String query) {
        activity.adapter.filter(query);
    }
}
