/*
 * Immutable payload that pairs the requester's type code with the time spent, both fixed at
 * construction.
 */
package com.ixtefen.gamecenter.events.bus.data;

/** A countdown alarm went off ("app_in_bg"): who asked for it (callback) and the time spent. */
public class CountdownEvent {
    public final int type;
    public final long spent;

    public CountdownEvent(int type, long spent) {
        this.type = type;
        this.spent = spent;
    }
}
