/*
 * Hides the soft keyboard on every touch of the list and returns false, so the list still scrolls
 * and handles taps as usual.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.gxx.commons.util.KeyboardUtils;

/**
 * Hides the keyboard of the search as the list is touched.
 */
final class ListTouchListener implements View.OnTouchListener {
    private final GGContactListActivity$GGContactListView view;

    ListTouchListener(GGContactListActivity$GGContactListView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View list, MotionEvent event) {
        KeyboardUtils.hideKeyboard(list);
        return false;
    }
}
