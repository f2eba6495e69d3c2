/*
 * Event listener that shows loading and starts a screenshot share, using the event data's text as
 * the share text.
 */
package com.ixtefen.gamecenter.ui.base;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The page asked to share a picture of itself with a text ("screenshot_share").
 */
final class ScreenshotShareListener implements EventListener {
    private final GGRemoteWebActivity activity;

    ScreenshotShareListener(GGRemoteWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.showLoading("", false);
        // Null data becomes an empty text.
        GGRemoteWebActivity.shareScreenshot(activity, data == null ? "" : data.toString());
    }
}
