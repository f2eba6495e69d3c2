/*
 * Receives push broadcasts and hands each intent, retargeted to GCMService in this package, to a
 * wakeful service start that holds a wake lock until the service completes it. It then reports
 * RESULT_OK.
 */
package com.ixtefen.gamecenter.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GCMReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMService.class.getName());
		startWakefulService(context, (intent.setComponent(comp)));
		setResultCode(Activity.RESULT_OK);
	}
}
