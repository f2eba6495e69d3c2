/*
 * Timer threads must not touch views, so each tick only posts pendingTask to the view's handler.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import java.util.TimerTask;

/**
 * The home's timer tick: the pager's turn is posted to the main thread.
 */
final class RefreshTask extends TimerTask {
    private final VetvHomeView view;

    RefreshTask(VetvHomeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.post(view.pendingTask);
    }
}
