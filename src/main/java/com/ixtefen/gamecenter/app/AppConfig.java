/*
 * Singleton facade over AppState and Prefs for sign-in state, time, region, session, account key,
 * language, warning flags and the test-server setting. It keeps no copies, so every getter reads
 * storage at call time. The one path with state is the SSO token. getSsoToken reads a token stored
 * per user; when that is empty while signed in, requestSsoToken registers a GetUserSSOToken
 * handler once and sends a request. The handler then stores the answer and broadcasts it.
 */
package com.ixtefen.gamecenter.app;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.protocol.user.S2C.GetUserSSOToken;
import com.ixtefen.gamecenter.protocol.user.S2C.GetUserSSOToken$Builder;

/**
 * The sign-in state as the base screens ask for it.
 */
public final class AppConfig {
    /** This app's id among the clients of the app services. */
    static final long APP_ID = 1;
    private static final AppConfig INSTANCE = new AppConfig();
    /**
     * Guards requestSsoToken so the network handler is registered only on the first request; later
     * requests reuse it.
     */
    private boolean ssoHandlerAdded;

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
        // Dividing the millisecond clock by 1000 gives seconds; the int cast overflows once that
        // count passes Integer.MAX_VALUE (2147483647).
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

    /**
     * The signed-in user's token for the app's web services, "" until the server gave one. While
     * there is none, the server is asked (GetUserSSOToken); its answer is kept and posted as
     * "get_sso_token".
     */
    public String getSsoToken() {
        // The key carries the user id, so user 42 reads "sso_token_42" and one account never sees
        // another account's token.
        String token = AppState.getInstance().getString(ssoTokenKey(AppState.getInstance().getUserId()), "");
        // Every call made while the token is missing sends another request; this call still
        // returns "", and callers learn the token from the "get_sso_token" event.
        if (token.length() == 0 && isLoggedIn()) {
            requestSsoToken();
        }
        return token;
    }

    private synchronized void requestSsoToken() {
        if (!ssoHandlerAdded) {
            ssoHandlerAdded = true;
            NetworkState.getInstance().addHandler(GetUserSSOToken.class, new MessageHandler<GetUserSSOToken>() {
                @Override
                public void onMessage(GetUserSSOToken answer) {
                    // A null or empty token is dropped, so later getSsoToken calls keep asking.
                    if (answer.token != null && answer.token.length() > 0) {
                        // The token is stored under whoever is signed in when the answer arrives,
                        // not whoever was signed in when it was asked for.
                        AppState.getInstance().putString(ssoTokenKey(AppState.getInstance().getUserId()), answer.token);
                        EventBus.getInstance().post("get_sso_token", answer.token);
                    }
                }
            });
        }
        TcpRequest.sendMessage(new GetUserSSOToken$Builder().build());
    }

    private static String ssoTokenKey(long userId) {
        return "sso_token_" + userId;
    }

    /** The signed-in user's id as text ("0" when nobody is signed in). */
    public String getUserId() {
        return String.valueOf(AppState.getInstance().getUserId());
    }

    /** The key of the account whose data the screens show: the user id, or "guest". */
    public String getAccountKey() {
        return isLoggedIn() ? getUserId() : "guest";
    }

    /** The language the app shows (a locale such as "en" or "zh_TW"; "" follows the device). */
    public void setLanguage(String language) {
        AppState.getInstance().putString("language", language);
    }

    /** The account was signed in elsewhere and this device was signed out (the login screen warns once). */
    public boolean isDuplicateLogin() {
        return AppState.getInstance().getBoolean("duplicate_login", false);
    }

    public void setDuplicateLogin(boolean duplicate) {
        AppState.getInstance().putBoolean("duplicate_login", duplicate);
    }

    /** The account's password was changed elsewhere (the login screen warns once). */
    public boolean isPasswordChanged() {
        return AppState.getInstance().getBoolean("password_changed", false);
    }

    public void setPasswordChanged(boolean changed) {
        AppState.getInstance().putBoolean("password_changed", changed);
    }

    /** Whether the app uses the test servers (the "use_test" setting). */
    public boolean isTestEnv() {
        // Read from Prefs, not from AppState like the other settings here.
        return Prefs.getInstance().getBoolean("use_test", false);
    }
}
