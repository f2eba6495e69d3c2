/*
 * Subclasses build a protocol message and pass it to send, which queues the NetworkState.send call
 * on the background executor so the caller never blocks. The boolean result of that call is the
 * only failure signal checked, and nothing here waits for or routes a reply.
 */
package com.ixtefen.gamecenter.network.request;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.Message;

/**
 * Sends one message to the app's server off the main thread; when it can't be sent, the network
 * error is posted under "error", which the visible screen shows. The answers come to the handlers
 * of BuddyManager and GroupStore.
 */
public class TcpRequest {
    protected final void send(final Message message) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A false result means the message did not go out, and no retry is made.
                if (!NetworkState.getInstance().send(message)) {
                    EventBus.getInstance().post("error", R.string.com_ixtefen_gamecenter_network_error);
                }
            }
        });
    }

    /** Sends a message that needs no request class of its own. */
    public static void sendMessage(Message message) {
        new TcpRequest().send(message);
    }
}
