/*
 * Carries one answer back to the page as a broadcast that started WebViewController instances
 * forward to their pages.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Context;
import android.content.Intent;

/**
 * The answer to one page request that named a callback ("callback_id" of its params): the JSON
 * given to onResult goes to the page's onGasBridgeCallback(id, data) through the bridge
 * (WebViewController).
 */
public class WebCallback {
    private final Context context;
    private final String callbackId;

    public WebCallback(Context context, String callbackId) {
        // Only the application context is kept, so a pending callback holds no activity.
        this.context = context.getApplicationContext();
        this.callbackId = callbackId;
    }

    public void onResult(String json) {
        Intent intent = new Intent(WebViewController.CALLBACK_ACTION);
        intent.putExtra("callback_id", callbackId);
        intent.putExtra("callback_data", json);
        // Every started controller receives it, because its receiver filters by action alone.
        context.sendBroadcast(intent);
    }
}
