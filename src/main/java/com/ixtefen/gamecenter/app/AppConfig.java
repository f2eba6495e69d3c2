package com.ixtefen.gamecenter.app;

/**
 * The sign-in state as the base screens ask for it.
 */
public final class AppConfig {
    /** This app's id among the clients of the app services. */
    static final long APP_ID = 1;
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

    public long getAppId() {
        return APP_ID;
    }

    /** The app's region (a country code such as "SG"); empty until the server told it. */
    public String getRegion() {
        return AppState.getInstance().getRegion();
    }

    /** The country the device is set to (its locale's country code). */
    public String getCurrentCountry() {
        return java.util.Locale.getDefault().getCountry();
    }

    /** The signed-in user's session key; empty when nobody is signed in. */
    public String getSession() {
        return AppState.getInstance().getSessionKey();
    }

    /** The signed-in user's id as text ("0" when nobody is signed in). */
    public String getUserId() {
        return String.valueOf(AppState.getInstance().getUserId());
    }

    /** The key of the account whose data the screens show: the user id, or "guest". */
    public String getAccountKey() {
        return isLoggedIn() ? getUserId() : "guest";
    }
}
