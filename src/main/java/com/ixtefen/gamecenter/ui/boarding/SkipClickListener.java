/*
 * Handles the skip button: records an ads/skip event, then ends the ad through the shared
 * DelayHandler.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.view.View;

import com.ixtefen.gamecenter.util.EventTracker;

/** Skip: the next screen opens at once. */
final class SkipClickListener implements View.OnClickListener {
    private final GGAdvertisementActivity activity;
    private final DelayHandler handler;
    private final Intent next;

    SkipClickListener(GGAdvertisementActivity activity, DelayHandler handler, Intent next) {
        this.activity = activity;
        this.handler = handler;
        this.next = next;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, "ads", "skip");
        // proceed also drops the pending timed message, so the next screen opens only once.
        handler.proceed(next);
    }
}
