/*
 * Registered on the search menu item. Both callbacks return true, so the item is always allowed to
 * open and close.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

/**
 * Closing the search shows every country again.
 */
final class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    private final GGPhoneCodeSelectionActivity activity;

    SearchExpandListener(GGPhoneCodeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Opening the search changes nothing; the list narrows only when query text arrives.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // The adapter exists only after the view's initViews has run; before that there is no list
        // to reset.
        if (activity.adapter != null) {
            activity.adapter.filter(null);
        }
        return true;
    }
}
