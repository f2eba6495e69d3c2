/*
 * Forwards every broadcast it receives to AppIntentService by pointing the intent's component at
 * that class in this app's package. It starts the service with startWakefulService, so a wake lock
 * is held while the service launches.
 */
package com.ixtefen.gamecenter.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * To start your IntentService when a message is received, you must make it
 * capable of waking the device by wrapping it with an android.support.v4.
 * content.WakefulBroadcastReceiver.
 */
public class MessageBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), AppIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, intent.setComponent(comp));
    }
}
