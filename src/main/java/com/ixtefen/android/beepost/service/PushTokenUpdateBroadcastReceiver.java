/*
 * Receives a broadcast carrying a long gpid extra and passes it on as a decimal string to the
 * subclass's onGpidUpdated.
 */
package com.ixtefen.android.beepost.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushTokenUpdateBroadcastReceiver extends BroadcastReceiver {

    /**
     * Called from onReceive with the gpid already turned into text, for example 42 becomes "42".
     */
    protected abstract void onGpidUpdated(String gpid);

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without the extra return here, so onGpidUpdated is not called.
        if (!intent.hasExtra("gpid_update_intent_extra_gpid")) {
            return;
        }
        final long gpid = intent.getLongExtra("gpid_update_intent_extra_gpid", -1);
        onGpidUpdated(String.valueOf(gpid));
    }
}
