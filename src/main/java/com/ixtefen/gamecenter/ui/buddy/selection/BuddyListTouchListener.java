/*
 * Touch listener for the buddy list that hides the keyboard of the view's search field on every
 * touch event.
 */
package com.ixtefen.gamecenter.ui.buddy.selection;

import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.gxx.commons.util.KeyboardUtils;

/**
 * Hides the search keyboard as the buddy list is touched.
 */
final class BuddyListTouchListener implements View.OnTouchListener {
    private final BTBuddyMSelectionBaseActionView view;

    BuddyListTouchListener(BTBuddyMSelectionBaseActionView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View list, MotionEvent event) {
        KeyboardUtils.hideKeyboard(view.searchEditText);
        // False leaves the touch unconsumed, so the list still scrolls and takes taps.
        return false;
    }
}
