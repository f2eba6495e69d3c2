/*
 * Hides the action bar of the browser's activity. The hide is posted to the view, so it runs on
 * the main thread whatever thread runs this.
 */
package com.ixtefen.gamecenter.image;

import android.support.v7.app.AppCompatActivity;

/**
 * Hides the browser's action bar (run from the background executor, so it goes to the main
 * thread).
 */
final class AutoHideRunnable implements Runnable {
    private final GGChatSessionImageBrowserView view;

    AutoHideRunnable(GGChatSessionImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.post(new Runnable() {
            @Override
            public void run() {
                // By the time the post runs, the view may have no activity or the activity no
                // support action bar, so both are checked first.
                AppCompatActivity activity = view.getActivity();
                if (activity != null && activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }
            }
        });
    }
}
