package com.ixtefen.gamecenter.ui.home;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Touching the chat list puts the search keyboard away. */
final class TouchListener implements View.OnTouchListener {
    TouchListener(GGChatTabFragment fragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
