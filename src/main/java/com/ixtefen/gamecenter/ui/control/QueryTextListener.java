/*
 * Routes a SearchView's text changes and submits, and the collapse of its menu item, to the single
 * filter method.
 */
package com.ixtefen.gamecenter.ui.control;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * A search box that filters a list as its text changes (submitting filters too); closing it
 * clears the filter.
 */
public abstract class QueryTextListener implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {
    /** Filters by the text; null when the search closed. */
    protected abstract void filter(String query);

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so the SearchView does nothing further with
        // it.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        filter(query);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapse passes null so the list can show all its items again; returning true lets the
        // item collapse.
        filter(null);
        return true;
    }
}
