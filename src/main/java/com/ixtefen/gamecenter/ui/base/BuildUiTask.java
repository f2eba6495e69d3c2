/*
 * Runnable queued on the background executor. When it runs, it hops back to the main thread and
 * calls buildUi with the saved state.
 */
package com.ixtefen.gamecenter.ui.base;

import android.os.Bundle;

/**
 * Builds a screen's content on the main thread once the background executor reaches it.
 */
final class BuildUiTask implements Runnable {
    private final BBBaseActivity activity;
    private final Bundle savedInstanceState;

    BuildUiTask(BBBaseActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may finish while the task waits in the queue, and in that case its
                // UI is not built.
                if (!activity.isFinishing()) {
                    activity.buildUi(savedInstanceState);
                }
            }
        });
    }
}
