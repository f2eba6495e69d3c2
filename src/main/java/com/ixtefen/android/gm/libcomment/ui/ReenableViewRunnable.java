/*
 * Keeps only the view. run just calls setEnabled(true), so it must run on the UI thread, as
 * through a post.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.view.View;

/**
 * Turns a bar button back on after its tap lock.
 */
final class ReenableViewRunnable implements Runnable {
    private final View view;

    ReenableViewRunnable(GMCommentBar bar, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
