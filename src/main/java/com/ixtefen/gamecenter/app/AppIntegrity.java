/*
 * Holds one mutable static flag, false by default, which other code sets and reads.
 */
package com.ixtefen.gamecenter.app;

/**
 * Whether this build is the official one: true only after the application's signature check has
 * passed.
 */
public final class AppIntegrity {
    public static boolean isOfficial;

    private AppIntegrity() {
    }
}
