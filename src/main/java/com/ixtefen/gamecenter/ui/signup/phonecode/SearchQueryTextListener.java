/*
 * Every change of text and every submit refilters the full country list from scratch through the
 * activity's adapter.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.support.v7.widget.SearchView;

/**
 * Each change of the search text narrows the country list.
 */
final class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    private final GGPhoneCodeSelectionActivity activity;

    SearchQueryTextListener(GGPhoneCodeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting refilters exactly as a change of text would.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (activity.adapter != null) {
            activity.adapter.filter(query);
        }
        // True tells the SearchView that the query was handled, so it takes no default action.
        return true;
    }
}
