/*
 * Switches the contacts screen between category mode and search mode as the search action view
 * opens and closes, changing the adapter's mode and the list's divider decoration together.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * While the search is open the screen lists the matching buddies instead of the categories.
 */
final class ContactSearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GGContactsActivity activity;

    ContactSearchExpandListener(GGContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.adapter.setSearching(true);
        activity.recyclerView.removeItemDecoration(activity.itemDecoration);
        activity.recyclerView.addItemDecoration(activity.secondaryItemDecoration);
        activity.filterContacts(null);
        // Returning true lets the action view expand; returning false would block it.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The query is cleared before search mode ends, so a later CategoryLoadedCallback passes
        // null to filterContacts rather than old text.
        activity.adapter.query = null;
        activity.adapter.setSearching(false);
        activity.recyclerView.removeItemDecoration(activity.secondaryItemDecoration);
        activity.recyclerView.addItemDecoration(activity.itemDecoration);
        return true;
    }
}
