/*
 * Singleton facade that reads the current user id and region from AppState on every call, turning
 * the numeric id into text, and caches nothing.
 */
package com.ixtefen.gamecenter.app;

/**
 * The signed-in account as the VeTV screens read it: its user id as text and its region.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The user id ("0" when nobody is signed in). */
    public String getUserId() {
        return String.valueOf(AppState.getInstance().getUserId());
    }

    public String getRegionCode() {
        // Empty until a region has been stored.
        return AppState.getInstance().getRegion();
    }
}
