/*
 * Bus listener for a GGBindGasAccountActivity; every event, whatever its data, only dismisses the
 * activity's loading state.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * An error ends the wait (the screen base shows the error itself).
 */
final class ErrorEventListener implements EventListener {
    private final GGBindGasAccountActivity activity;

    ErrorEventListener(GGBindGasAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.dismissLoading();
    }
}
