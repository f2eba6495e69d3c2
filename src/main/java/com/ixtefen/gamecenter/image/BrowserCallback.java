/*
 * Every click on a page is forwarded to the browser's static toggleActionBar, along with the
 * browser the page belongs to.
 */
package com.ixtefen.gamecenter.image;

import android.view.View;

/**
 * A tap on an image of the browser shows or hides the action bar.
 */
final class BrowserCallback implements View.OnClickListener {
    private final GGChatSessionImageBrowserView view;

    BrowserCallback(GGChatSessionImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GGChatSessionImageBrowserView.toggleActionBar(view);
    }
}
