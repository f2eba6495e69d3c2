/*
 * A single static helper to call when a view is hidden, so that a text field inside it does not
 * keep the keyboard open or hold its focus.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * What a view that goes out of sight leaves behind: the keyboard of a field inside it closes and
 * the field loses its focus.
 */
public final class ControlHelper {
    private ControlHelper() {
    }

    public static void onViewHidden(View view) {
        // This is null when nothing inside the view has focus, and then there is nothing to close.
        View focused = view.findFocus();
        if (focused != null) {
            InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (input != null) {
                input.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
            focused.clearFocus();
        }
    }
}
