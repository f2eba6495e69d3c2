/*
 * Reacts to Android connectivity broadcasts, ignoring null intents or actions after logging them.
 * When the device reports a connection but the app's NetworkState does not, it asks NetworkState
 * to reconnect. When the device is offline, it marks the stored gift and game refresh times as -1.
 * Either way it posts "network_status_change" with no payload on the event bus.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.logging.core.Logger;

public class BBConnectionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			Logger.error("BBConnectionReceiver error , intent=null");
			return;
		}
		String action = intent.getAction();
		if (action == null) {
			Logger.error("BBConnectionReceiver error , action=null");
			return;
		}
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (NetworkUtils.isConnected()) {
				// Reconnects only on a mismatch, so a connectivity broadcast while already
				// connected does nothing here.
				if (!NetworkState.getInstance().isConnected()) {
					Logger.debug("connection lost");
					NetworkState.getInstance().reconnect();
				}
			} else {
				GamePrefs.getInstance().putLong("GiftInfoLastRefresh", -1L);
				GamePrefs.getInstance().setLastUpdate(-1L);
			}
			
			// Posted for every connectivity broadcast, whether the state went up or down.
			EventBus.getInstance().post("network_status_change", (FullImageEvent) null);

		}
	}

}
