/*
 * Ends the ad screen once: a delayed message, a skip click or a link click calls proceed with the
 * next screen's intent.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The ad's time is up (or it was left): the screen it stood before (the message's intent) opens. */
final class DelayHandler extends Handler {
    private final GGAdvertisementActivity activity;

    DelayHandler(GGAdvertisementActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        proceed((Intent) msg.obj);
    }

    /** Opens the next screen (none when null) and closes the ad. */
    void proceed(Intent next) {
        // Clearing pending messages first means a click before the delay ends is not followed by a
        // second start from the timed message.
        removeCallbacksAndMessages(null);
        if (activity.isFinishing()) {
            return;
        }
        if (next != null) {
            activity.startActivity(next);
        }
        activity.finish();
    }
}
