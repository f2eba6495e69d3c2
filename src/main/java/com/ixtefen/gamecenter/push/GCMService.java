/*
 * Handles push intents from GCMReceiver on the IntentService worker thread. It asks
 * GoogleCloudMessaging for the message type, and only ordinary messages that carry a parameter can
 * lead to a notification. Every intent, whatever its type, ends by completing the wakeful intent
 * so the receiver's wake lock is released.
 */
package com.ixtefen.gamecenter.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.app.AppState;
import com.logging.core.Logger;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMService extends IntentService {
    public GCMService() {
        super("GCMService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // send errors are ignored
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                // deleted messages are ignored
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                Logger.debug("GCM Service:%s", "Received: " + extras.toString());
                String content = extras.getString("content");
                // The sound extra defaults to "true", and any value other than a case-insensitive
                // "true" turns sound off, e.g. "yes" gives false.
                boolean sound = Boolean.parseBoolean(extras.getString("sound", "true"));

                String parameter = extras.getString("parameter");

                // lucky draw pushes are shown even when notifications are turned off
                if (parameter != null
                        && (AppState.getInstance().getBoolean("pref_global_notification", true)
                                || parameter.startsWith("luckydraw"))) {
                    // Shown when notifications are enabled (the setting defaults to true), or when
                    // the parameter starts with luckydraw.
                    PushNotifier.showNotification(parameter, content, sound);
                }
            }
        }

        // Reached on every path, including empty extras and ignored types, so the wake lock taken
        // in GCMReceiver is always released.
        GCMReceiver.completeWakefulIntent(intent);
    }
}
