/*
 * On the event it ends the loading state, opens the created-account screen and finishes the
 * binding activity, so Back does not return to it. The event's data is not used.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Intent;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;

/**
 * The user's own record is in: the account made for the Facebook login is shown.
 */
final class MyInfoListener implements BuddyUpdateListener {
    private final GGBindGasAccountActivity activity;

    MyInfoListener(GGBindGasAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object data) {
        activity.dismissLoading();
        activity.startActivity(new Intent(activity, GGCreatedAccountActivity.class));
        activity.finish();
    }
}
