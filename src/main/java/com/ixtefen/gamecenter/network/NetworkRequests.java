/*
 * Schedules NetworkState.connect() on the BackgroundExecutor after a delay, keeping at most one
 * attempt pending; the screens call connect, checkConnection or setIdle.
 */
package com.ixtefen.gamecenter.network;

import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * Delayed connection requests of the screens.
 */
public final class NetworkRequests {
    private static final NetworkRequests INSTANCE = new NetworkRequests();
    private final Runnable connect = new Runnable() {
        @Override
        public void run() {
            NetworkState.getInstance().connect();
        }
    };

    private NetworkRequests() {
    }

    public static NetworkRequests getInstance() {
        return INSTANCE;
    }

    /** Opens the connection after the delay. */
    public void connect(int delayMillis) {
        // Removing the pending runnable first means each call restarts the delay: connect(5000)
        // followed one second later by connect(1000) opens once, two seconds after the first call.
        BackgroundExecutor.getInstance().removeCallbacks(connect);
        BackgroundExecutor.getInstance().postDelayed(connect, delayMillis);
    }

    /** After the delay, opens the connection if it is still closed. */
    public void checkConnection(int delayMillis) {
        // There is no check here; NetworkState.open returns at once when the socket is already
        // open.
        connect(delayMillis);
    }

    /** The app is idle or in use again; in use, its connection is opened if it is closed. */
    public void setIdle(boolean idle) {
        if (!idle) {
            checkConnection(0);
        }
    }
}
