/*
 * Empties the picker's search box when the clear button is tapped; the box's text watcher then
 * hides the button and clears the filter.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.view.View;

/**
 * Clears the search text.
 */
final class ClearClickListener implements View.OnClickListener {
    private final BTBuddyMSelectionBaseActionView view;

    ClearClickListener(BTBuddyMSelectionBaseActionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View button) {
        view.searchEditText.setText("");
    }
}
