/*
 * Turns the app's "countdown" and "sleep" alarm broadcasts into an "app_in_bg" event bus post
 * carrying a CountdownEvent. Broadcasts with a null intent, null context or any other action are
 * logged and dropped. The event is built from the "callback" type and the "countdown" duration,
 * both defaulting to 0 when missing. A wake lock is held only while the event is posted.
 */
package com.ixtefen.gamecenter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.events.bus.data.CountdownEvent;
import com.ixtefen.gamecenter.task.WakeLockHelper;
import com.logging.core.Logger;

public class GPNiceTimerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("GPNiceTimerReceiver-count down");
		if (intent == null || context == null) {
			Logger.error("Not from My App.");
			return;
		}
		String action = intent.getAction();

		if (action == null
				|| !(action.equals("com.ixtefen.gamecenter.app.countdown") || action
						.equals("com.ixtefen.gamecenter.app.sleep"))) {
			Logger.error("GPNiceTimerReceiver-action does not matched");
			return;
		}
		WakeLockHelper wakeLock = new WakeLockHelper(context,
				"GPNiceTimerReceiver");
		// The wake lock keeps the CPU awake while the event is posted. The finally block releases
		// it even when posting throws, so it is never left held.
		wakeLock.acquire();
		try {
			Logger.debug("GPNiceTimerReceiver is calling action:%s source: %s",
					intent.getAction(), intent.getStringExtra("source"));
			long spent = intent.getLongExtra("countdown", 0);
			int type = intent.getIntExtra("callback", 0);
			// Constructor arguments are (type, spent). A broadcast with neither extra yields type
			// 0 and duration 0.
			CountdownEvent event = new CountdownEvent(type, spent);
			EventBus.getInstance().post("app_in_bg",
					new FullImageEvent(event));
		} catch (Exception e) {
			Logger.error(e);
		} finally {
			wakeLock.release();
		}

	}

}
