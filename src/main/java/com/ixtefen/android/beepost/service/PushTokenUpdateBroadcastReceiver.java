package com.ixtefen.android.beepost.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushTokenUpdateBroadcastReceiver extends BroadcastReceiver {

    protected abstract void onGpidUpdated(String gpid);

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, so listeners get the string "-1" rather than null.
        final long gpid = intent.getLongExtra("gpid_update_intent_extra_gpid", -1);
        onGpidUpdated(String.valueOf(gpid));
    }
}
