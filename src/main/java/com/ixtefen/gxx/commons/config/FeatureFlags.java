package com.ixtefen.gxx.commons.config;

import java.util.concurrent.atomic.AtomicLong;

/**
 * App-wide values of the gxx design.
 */
public final class FeatureFlags {
    /** Local ids go down from -1, so they never meet the server's ids. */
    private static final AtomicLong LOCAL_ID = new AtomicLong(0);

    private FeatureFlags() {
    }

    /** A new id for a message made here, before the server gives it its own. */
    public static long nextLocalId() {
        return LOCAL_ID.decrementAndGet();
    }
}
