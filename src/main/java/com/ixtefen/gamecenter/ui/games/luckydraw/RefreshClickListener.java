/*
 * Runs the fragment's shared refresh listener with no data, so this button behaves exactly like a
 * refresh event.
 */
package com.ixtefen.gamecenter.ui.games.luckydraw;

import android.view.View;

/** The refresh button: loads the wheels again. */
final class RefreshClickListener implements View.OnClickListener {
    private final GGGameLuckyDrawFragment fragment;

    RefreshClickListener(GGGameLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshListener.onEvent(null);
    }
}
