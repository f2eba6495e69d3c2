/*
 * Runs a card top-up off the main thread. start queues run on the BackgroundExecutor, which calls
 * the billing client and, when the card is paid, posts the receipt with the session key to the
 * payment server. An unpaid card stops there, and UNPAID goes to the listener.
 */
package com.ixtefen.gamecenter.game.ui.payment;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixtefen.billing.BillingClient;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.network.request.FormRequest;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * A top-up with a card: the billing service takes the card (its PIN, and for a prepaid card its
 * serial); a paid top-up's receipt goes to the payment server, which adds the shells (the balance
 * hears of them as "shells_changed"). The listener hears of the outcome on the main thread: the
 * server's answer, or the billing service's refusal (error 1) or NETWORK_ERROR.
 */
final class TopUpTask implements Runnable {
    static final String URL = "https://api.gamecenter.example/payment/topup";
    /**
     * One shared instance, so TopUpResult can tell it apart by identity.
     */
    static final ErrorEvent UNPAID = new ErrorEvent(1);
    private final int channelId;
    private final String pin;
    /**
     * null for channels that take only a PIN.
     */
    private final String serial;
    private final BannerDataListener<JsonObject> listener;

    TopUpTask(int channelId, String pin, String serial, BannerDataListener<JsonObject> listener) {
        this.channelId = channelId;
        this.pin = pin;
        this.serial = serial;
        this.listener = listener;
    }

    void start() {
        BackgroundExecutor.getInstance().execute(this);
    }

    @Override
    public void run() {
        // topUp is called on the executor's thread, so its wait stays off the screen's thread.
        final BillingClient.Result result = BillingClient.topUp(channelId, pin, serial);
        if (!result.paid) {
            // The listener writes to views, so the refusal is handed to the main looper first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(UNPAID);
                }
            });
            return;
        }
        // The server's answer goes straight to the same listener through send.
        new FormRequest(URL).put("session_key", GameSession.getInstance().getSessionKey()).put("receipt", result.receipt)
                .send(listener);
    }
}
