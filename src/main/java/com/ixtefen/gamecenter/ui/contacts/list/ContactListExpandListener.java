package com.ixtefen.gamecenter.ui.contacts.list;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Closing the search shows the whole category again.
 */
final class ContactListExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GGContactListActivity activity;

    ContactListExpandListener(GGContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        if (activity.presenter != null) {
            activity.presenter.filter(null);
        }
        return true;
    }
}
