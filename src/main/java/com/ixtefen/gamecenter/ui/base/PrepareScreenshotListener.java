/*
 * Event listener that shows a loading indicator and starts a screenshot share whose result is
 * reported back to the page.
 */
package com.ixtefen.gamecenter.ui.base;

import com.ixtefen.gamecenter.events.bus.EventListener;

import org.json.JSONObject;

/**
 * The page asked to share a picture of itself and to hear how it went ("prepare_screen_shot").
 */
final class PrepareScreenshotListener implements EventListener {
    private final GGRemoteWebActivity activity;

    PrepareScreenshotListener(GGRemoteWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        // Only a JSONObject payload is handled. Any other data, including null, is ignored without
        // showing loading.
        if (data instanceof JSONObject) {
            activity.showLoading("", false);
            GGRemoteWebActivity.shareScreenshotForCallback(activity, (JSONObject) data);
        }
    }
}
