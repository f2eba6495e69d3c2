/*
 * Callback type that NetworkState stores by message class and calls from its reader thread.
 */
package com.ixtefen.gamecenter.network;

import com.ixtefen.wire.Message;

/**
 * Receives the server's messages of one type, on the connection's reading thread.
 */
public interface MessageHandler<M extends Message> {
    void onMessage(M message);
}
