/*
 * Cache kinds with their maximum age in milliseconds: the landing page 21,600,000 (6 hours), the
 * discover tab list 3,600,000 (1 hour).
 */
package com.ixtefen.gamecenter.util;

/**
 * Kinds of cached server data, each with how long it stays fresh.
 */
public enum RefreshType {
    LANDINGPAGE(6 * 60 * 60 * 1000L),
    DISCOVER_TAB_LIST(60 * 60 * 1000L);

    final long maxAge;

    RefreshType(long maxAge) {
        this.maxAge = maxAge;
    }
}
