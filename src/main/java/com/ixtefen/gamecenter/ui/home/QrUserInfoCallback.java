/*
 * Opens the profile of the user id fixed at construction whenever the event fires. The event's
 * data is not read, so any payload opens that profile.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.profile.GGUserProfileActivity;

/** The user of a scanned QR code came from the server: the profile opens. */
final class QrUserInfoCallback implements EventListener {
    private final HomeTabActivity activity;
    private final long userId;

    QrUserInfoCallback(HomeTabActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onEvent(Object data) {
        GGUserProfileActivity.start(activity, userId);
    }
}
