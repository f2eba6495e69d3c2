/*
 * Reacts to a GCM token refresh by handing a TokenRefreshTask to bolts' background executor, so
 * the callback returns without waiting for that task.
 */
package com.ixtefen.gamecenter.push;

import bolts.Task;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Class for notification when GCM token is being refreshed; Subclass of
 * InstanceIDListenerService.
 */
public class AppInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Handle the refreshed token in a background task.
        Task.callInBackground(new TokenRefreshTask(this));
    }
}
