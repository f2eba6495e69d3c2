/*
 * Click listener for the screenshot pages; each tap flips the action bar through
 * GameImageBrowserView.toggleActionBar.
 */
package com.ixtefen.gamecenter.game.ui.image;

import android.view.View;

/** A tap on a screenshot shows or hides the action bar. */
final class BrowserCallback implements View.OnClickListener {
    private final GameImageBrowserView view;

    BrowserCallback(GameImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GameImageBrowserView.toggleActionBar(view);
    }
}
