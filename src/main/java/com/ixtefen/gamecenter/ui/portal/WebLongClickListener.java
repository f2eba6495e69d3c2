/*
 * Consumes every long press on the web tab's view: returning true marks the event as handled, so
 * the view's default long-press handling never runs.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

/** A long press on the web tab's page: taken, so no text selection or copy menu comes up. */
final class WebLongClickListener implements View.OnLongClickListener {
    private final GGGameWebViewFragment fragment;

    WebLongClickListener(GGGameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
