/*
 * One shared receiver watches connectivity broadcasts. While enabled, it posts "no_connection" on
 * the event bus when a broadcast arrives and the device has no connection. setEnabled registers it
 * at most once per app context, and stop unregisters it.
 */
package com.ixtefen.gamecenter.buddies.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.NetworkUtils;

/**
 * While enabled, posts "no_connection" when the device loses its network.
 */
public final class NetworkMonitor extends BroadcastReceiver {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private boolean enabled;
    /** The app context the receiver is registered with (a new app instance starts unregistered). */
    private Context registeredWith;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling keeps the receiver registered; only the flag silences it.
        if (enabled && registeredWith != AppRegistry.getContext()) {
            registeredWith = AppRegistry.getContext();
            registeredWith.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void stop() {
        enabled = false;
        // Unregisters only from the context it is still registered with. A stale context from an
        // earlier app instance is just forgotten.
        if (registeredWith != null && registeredWith == AppRegistry.getContext()) {
            registeredWith.unregisterReceiver(this);
        }
        registeredWith = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (enabled && !NetworkUtils.isConnected()) {
            EventBus.getInstance().post("no_connection", null);
        }
    }
}
