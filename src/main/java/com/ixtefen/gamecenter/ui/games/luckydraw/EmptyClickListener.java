/*
 * Makes a tap on the empty screen act as a refresh by calling the fragment's refresh listener with
 * null data.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

/** The empty screen: loads the wheels again. */
final class EmptyClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    EmptyClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshListener.onEvent(null);
    }
}
