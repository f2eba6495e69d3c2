package com.ixtefen.gamecenter.app;

/**
 * The sign-in state as the base screens ask for it.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return AppState.getInstance().isLoggedIn();
    }

    /** The time now, in seconds since 1970, as the server's times are given. */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Neither signed in nor browsing as a guest. */
    public boolean isLoggedOut() {
        return !isLoggedIn() && !AppState.getInstance().isGuest();
    }
}
