/*
 * Re-registers the push token with the app backend whenever the push service reports a new one,
 * using PushTokenRegistrar with the application context and a fixed value of 1L. The token is
 * stored under pref_notify_token only after a successful registration, so a failed attempt leaves
 * the previously saved token in place.
 */
package com.ixtefen.gamecenter.push;

import android.content.Context;

import com.ixtefen.android.beepost.service.PushTokenUpdateBroadcastReceiver;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.app.GarenaPlusApplication;
import com.ixtefen.gamecenter.network.request.push.PushTokenRegistrar;

/**
 * It is possible that you lose your gpid in a push service. (For example, your
 * app is restored to a different android device.) Messages that are sent to
 * your gpid will be discarded at the time. In this case, you should use your
 * this {@link TokenUpdateReceiver} to perform your own operations to 
 * re-register gpid to the app's web backend so that your existing users can
 * continue receiving messages again.
 */
public class TokenUpdateReceiver extends PushTokenUpdateBroadcastReceiver {
    /**
     * This is called when the gpid is updated , Implement your handling logic here.
     * @param token the updated push token
     */
    @Override
    protected final void onGpidUpdated(String token) {
        // onGpidUpdated receives no Context parameter, so the application-wide context is fetched
        // statically.
        Context context = GarenaPlusApplication.getAppContext().getApplicationContext();
        // Update gpid by your existing user token
        boolean success = new PushTokenRegistrar().register(context, token, 1L);
        // Persist ack when success
        if (success) {
            AppState.getInstance().putString("pref_notify_token", token);
        }
    }
}
