/*
 * Must run off the main thread, because getToken blocks on the network. call fetches a token for
 * the app's sender id and hands it to PushTokenRegistrar; the result tells the caller whether the
 * server accepted it.
 */
package com.ixtefen.gamecenter.push;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.request.push.PushTokenRegistrar;
import com.ixtefen.gas.R;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Takes the device's new GCM token and registers it with the app's server; true when it was sent. */
final class TokenRefreshTask implements Callable<Boolean> {
    /** The push service type of a GCM token (beepost's gpid is 1). */
    static final long SERVICE_GCM = 0L;
    private final Context context;

    TokenRefreshTask(Context context) {
        // Keeps the application context, so the task holds no Activity however long it runs.
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean call() {
        String token;
        try {
            token = InstanceID.getInstance(context).getToken(context.getString(R.string.gcm_sender_id), "GCM");
        } catch (IOException e) {
            // A failed fetch stores nothing, so the previous token stays in place.
            return false;
        }
        boolean success = new PushTokenRegistrar().register(context, token, SERVICE_GCM);
        // The token is stored only after the server accepts it, so PushManager always reports the
        // last token the server has accepted.
        if (success) {
            AppState.getInstance().putString("pref_notify_token", token);
        }
        return success;
    }
}
