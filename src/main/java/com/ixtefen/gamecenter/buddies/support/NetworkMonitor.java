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
    private boolean registered;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && !registered) {
            AppRegistry.getContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void stop() {
        enabled = false;
        if (registered) {
            AppRegistry.getContext().unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (enabled && !NetworkUtils.isConnected()) {
            EventBus.getInstance().post("no_connection", null);
        }
    }
}
