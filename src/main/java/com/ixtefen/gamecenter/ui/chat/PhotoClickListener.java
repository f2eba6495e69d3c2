/*
 * Toggles the panel with id emoticon_helper by its current visibility.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.KeyboardUtils;

/**
 * The sticker button shows the sticker panel under the input box (the keyboard goes), or hides it.
 */
final class PhotoClickListener implements View.OnClickListener {
    private final GGChatView view;

    PhotoClickListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        View panel = view.findViewById(R.id.emoticon_helper);
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
        } else {
            // The keyboard is hidden only on the way to showing the panel. Hiding the panel does
            // not bring the keyboard back.
            KeyboardUtils.hideKeyboard(view);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
