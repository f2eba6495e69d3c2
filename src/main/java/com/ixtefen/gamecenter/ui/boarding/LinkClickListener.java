/*
 * Handles a tap on the ad image: records an ads/click event, ends the ad through the shared
 * DelayHandler, then opens the ad's link.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.view.View;

import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.util.EventTracker;

/** The ad was tapped: the next screen opens with the ad's page in the in-app browser over it. */
final class LinkClickListener implements View.OnClickListener {
    private final GGAdvertisementActivity activity;
    private final DelayHandler handler;
    private final String link;
    private final Intent next;

    LinkClickListener(GGAdvertisementActivity activity, DelayHandler handler, String link, Intent next) {
        this.activity = activity;
        this.handler = handler;
        this.link = link;
        this.next = next;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, "ads", "click");
        // proceed starts the next screen before the browser opens, so the browser lands on top of
        // it; if the ad is already finishing, only the browser opens.
        handler.proceed(next);
        GGRemoteWebActivity.open(activity, link);
    }
}
