/*
 * On a failed request, logs the error and posts "update_loading_status" carrying a FullImageEvent
 * of false. No preferences or stored players are touched here.
 */
package com.ixtefen.gamecenter.fo3.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.logging.core.Logger;

/**
 * A failed version or meta info request: the data stay as stored, and the check is made again
 * the next time the home opens.
 */
final class VersionErrorListener implements Response.ErrorListener {
    private final FIFAView view;

    VersionErrorListener(FIFAView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(error);
        EventBus.getInstance().post("update_loading_status", new FullImageEvent(false));
    }
}
