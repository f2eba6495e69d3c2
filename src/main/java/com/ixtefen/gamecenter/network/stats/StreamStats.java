/*
 * Each subclass gives a command number and builds, from the user's uid and device id, the Wire
 * message for one report.
 */
package com.ixtefen.gamecenter.network.stats;

import com.squareup.wire.Message;

/**
 * One report for the stream statistics server: its command and the message that goes after the
 * packet header.
 */
public abstract class StreamStats {
    abstract int getCommand();

    abstract Message<?, ?> toMessage(long uid, String deviceId);
}
