/*
 * Moves the browser's pager to initialIndex without animation. A negative index, or a pager not
 * yet created, leaves the pager where it is.
 */
package com.ixtefen.gamecenter.image;

/**
 * Once the pager is laid out, turns it to the image the browser was opened on.
 */
final class LayoutRunnable implements Runnable {
    private final GGChatSessionImageBrowserView view;

    LayoutRunnable(GGChatSessionImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.initialIndex >= 0 && view.browserView != null) {
            view.browserView.setCurrentItem(view.initialIndex, false);
        }
    }
}
