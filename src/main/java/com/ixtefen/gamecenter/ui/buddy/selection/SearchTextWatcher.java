/*
 * Keeps the picker's list and clear button in step with the search box: after each edit the
 * button's visibility is set and the whole text goes to the helper's filter.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the buddy list as the search text changes; the clear button shows while there is text.
 */
final class SearchTextWatcher implements TextWatcher {
    private final BTBuddyMSelectionBaseActionView view;

    SearchTextWatcher(BTBuddyMSelectionBaseActionView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // GONE rather than INVISIBLE, so an empty box gives the button's room back to the layout.
        view.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // Also runs for the edit the clear button makes, which resets the filter.
        view.selectionHelper.filter(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
