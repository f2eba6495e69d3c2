/*
 * Runs each delivered push message on IntentService's single worker thread, one queued intent at a
 * time, and hands its JSON text to the subclass.
 */
package com.ixtefen.android.beepost.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.logging.core.Logger;

import org.json.JSONException;

/**
 * Handles the push service's messages off the main thread: the JSON text of a delivered message
 * (extra "message") goes to onMessage; the wake lock of the receiver that started it is released.
 */
public abstract class MessageIntentService extends IntentService {
    /**
     * The name labels the worker thread.
     */
    public MessageIntentService() {
        super("MessageIntentService");
    }

    protected abstract void onMessage(String msg) throws JSONException;

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String message = intent.getStringExtra("message");
            // An intent without the extra is dropped without calling onMessage.
            if (message != null) {
                onMessage(message);
            }
        } catch (JSONException e) {
            Logger.error(e);
        } finally {
            // Runs on every path, so the wake lock is freed even when parsing fails.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
