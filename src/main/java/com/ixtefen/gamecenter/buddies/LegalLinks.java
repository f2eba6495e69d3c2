/*
 * Builds the legal page addresses from one base and the current region in AppState, read again on
 * every call.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppState;

/**
 * The addresses of the legal pages that the about screen and the sign-up forms link: the terms of
 * service, the privacy policy, and the further policy that only Taiwan has (empty elsewhere).
 */
public final class LegalLinks {
    static final String BASE = "https://connect.example/legal/";

    private LegalLinks() {
    }

    public static String getTermsUrl() {
        return BASE + "terms?region=" + AppState.getInstance().getRegion();
    }

    public static String getPrivacyUrl() {
        return BASE + "privacy?region=" + AppState.getInstance().getRegion();
    }

    public static String getSecondaryUrl() {
        // Any region other than exactly "TW" gets the empty string, and the comparison is
        // case-sensitive.
        return "TW".equals(AppState.getInstance().getRegion()) ? BASE + "personal_data?region=TW" : "";
    }
}
