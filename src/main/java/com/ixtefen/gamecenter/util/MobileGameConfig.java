/*
 * Holds one process-wide pair of settings, written only through setConfig, which sets both
 * together under the instance lock.
 */
package com.ixtefen.gamecenter.util;

/**
 * The mobile games' settings: whether their test servers are used, and the session key that
 * signs their requests.
 */
public final class MobileGameConfig {
    private static final MobileGameConfig INSTANCE = new MobileGameConfig();
    private boolean useTest;
    /**
     * Non-null until the first setConfig; after that it holds whatever the caller passed, null
     * included.
     */
    private String sessionKey = "";

    private MobileGameConfig() {
    }

    public static MobileGameConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfig(boolean useTest, String sessionKey) {
        this.useTest = useTest;
        this.sessionKey = sessionKey;
    }
}
