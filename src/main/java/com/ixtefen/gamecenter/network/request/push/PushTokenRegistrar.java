/*
 * register checks the sign-in state, then builds a SetNotifyToken with the token's UTF-8 bytes,
 * the device's ANDROID_ID, the app language, status 1 and the service type. It returns
 * NetworkState.send's result directly, computed on the caller's thread.
 */
package com.ixtefen.gamecenter.network.request.push;

import android.content.Context;
import android.provider.Settings;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.push.SetNotifyToken$Builder;
import com.ixtefen.wire.ByteString;

import java.nio.charset.Charset;

/**
 * Tells the app's server the device's push token (SetNotifyToken) for the signed-in user, so that
 * its pushes reach this device; serviceType names the push service that gave the token. Blocks:
 * call it off the main thread.
 */
public class PushTokenRegistrar {
    /** Whether the token was sent; false when nobody is signed in or the server can't be reached. */
    public boolean register(Context context, String token, long serviceType) {
        // Checked first so nothing is sent without a user; the caller then gets false, the same
        // result as a failed send.
        if (!AppState.getInstance().isLoggedIn()) {
            return false;
        }
        // The token string is encoded as UTF-8 because the message carries it as a ByteString.
        return NetworkState.getInstance().send(new SetNotifyToken$Builder()
                .token(ByteString.of(token.getBytes(Charset.forName("UTF-8"))))
                .deviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .language(AppState.getInstance().getLanguage()).status(1).serviceType(serviceType).build());
    }
}
