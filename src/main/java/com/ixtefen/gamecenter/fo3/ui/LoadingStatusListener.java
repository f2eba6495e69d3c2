/*
 * Shows the home's loading view only when the event data, or the data inside a FullImageEvent
 * wrapper, is Boolean.TRUE; null, false or any other value hides it.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;

/**
 * "update_loading_status" (data: whether something is loading) shows or hides the FO3 home's
 * loading view.
 */
final class LoadingStatusListener implements EventListener {
    private final FIFAView view;

    LoadingStatusListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        Object loading = data instanceof FullImageEvent ? ((FullImageEvent) data).data : data;
        view.loadingView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }
}
