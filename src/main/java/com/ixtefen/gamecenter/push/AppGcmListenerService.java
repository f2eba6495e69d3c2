/*
 * Turns raw GCM messages into local notifications. It reads the content and parameter strings from
 * the bundle, logs them, and passes them to PushNotifier with sound always on. This happens when
 * the global notification preference is on, or when the parameter starts with luckydraw.
 */
package com.ixtefen.gamecenter.push;

import android.os.Bundle;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppState;
import com.google.android.gms.gcm.GcmListenerService;

/**
 * Class for handling GCM push messages as soon as received from GCM; Raw data
 * from GCM.
 */
public class AppGcmListenerService extends GcmListenerService {
    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        // Either extra may be missing. A null parameter suppresses the notification, while a null
        // content is passed on as is.
        String content = data.getString("content");
        String parameter = data.getString("parameter");
        Logger.d("Notification message:%s, parameter: %s", content, parameter);

        // Lucky draw notifications are shown even when global notifications
        // are turned off.
        if (parameter != null && (AppState.getInstance().getBoolean("pref_global_notification", true) || parameter.startsWith("luckydraw"))) {
            PushNotifier.showNotification(parameter, content, true);
        }
    }
}
