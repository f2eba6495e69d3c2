/*
 * Handles JSON push messages delivered through MessageIntentService. When a user is logged in, it
 * parses content, parameter and an optional sound flag. It then shows a notification through
 * PushNotifier, subject to the global notification preference, which luckydraw parameters bypass.
 * Malformed JSON is caught and printed here, so nothing escapes despite the throws clause.
 */
package com.ixtefen.gamecenter.push;

import com.logging.core.Logger;
import com.ixtefen.android.beepost.service.MessageIntentService;
import com.ixtefen.gamecenter.app.AppState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for handling push messages as soon as received from the beepost push
 * service. Can handle messages in background.
 */
public class AppIntentService extends MessageIntentService {
    /**
     * Handles a message received from the push service.
     * 
     * @param msg
     *            is the JSON msg in the following format:
     *            "{content: 'content', parameter: 'param', sound: true}"
     */
    @Override
    protected final void onMessage(String msg) throws JSONException {
        // Messages that arrive while logged out are ignored, not shown later.
        if (AppState.getInstance().isLoggedIn()) {
            Logger.d("Notification:%s", msg);
            try {
                JSONObject message = new JSONObject(msg);
                String content = message.getString("content");
                // A missing or non-boolean sound value means true. Content and parameter are
                // required, and a missing one throws into the catch below.
                boolean sound = message.optBoolean("sound", true);
                String parameter = message.getString("parameter");
                // Lucky draw notifications are shown even when global
                // notifications are turned off.
                if (AppState.getInstance().getBoolean("pref_global_notification", true) || parameter.startsWith("luckydraw")) {
                    PushNotifier.showNotification(parameter, content, sound);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
