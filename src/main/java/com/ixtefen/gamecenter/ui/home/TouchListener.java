/*
 * Hides the soft keyboard on any touch of the chat list.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.gxx.commons.util.KeyboardUtils;

/** Touching the chat list puts the search keyboard away. */
final class TouchListener implements View.OnTouchListener {
    TouchListener(GGChatTabFragment fragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboard(view);
        // Returning false leaves the touch unconsumed, so the list still scrolls and receives
        // taps.
        return false;
    }
}
