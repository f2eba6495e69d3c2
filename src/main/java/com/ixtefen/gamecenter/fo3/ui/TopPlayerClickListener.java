/*
 * Click handler that shows the top players page by calling SwitchTabListener.switchTo with index
 * 0.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The top players tab.
 */
final class TopPlayerClickListener implements View.OnClickListener {
    private final FIFAView view;

    TopPlayerClickListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SwitchTabListener.switchTo(view, SwitchTabListener.TOP_PLAYERS);
    }
}
