/*
 * Switches the given FIFA view to the advanced search tab directly through SwitchTabListener,
 * without going through the event bus.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

/**
 * The advanced search tab.
 */
final class AdvSearchClickListener implements View.OnClickListener {
    private final FIFAView view;

    AdvSearchClickListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SwitchTabListener.switchTo(view, SwitchTabListener.ADVANCED_SEARCH);
    }
}
