package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' InstanceID (not served): the device's push token, made once
 * and kept (preferences "instance_id") until a refresh drops it.
 */
public class InstanceID {
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        String key = authorizedEntity + "/" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            // A random local UUID without network; Play services obtains tokens from its servers
            // with a blocking call.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).commit();
        }
        return token;
    }

    synchronized void deleteToken() {
        prefs.edit().clear().commit();
    }
}
