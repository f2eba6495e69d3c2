/*
 * Decides synchronously on each call and answers through the callback before returning. It keeps
 * no state beyond the singleton.
 */
package com.ixtefen.gamecenter.buddies;

import android.net.Uri;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppState;

/**
 * Signs the app's own web pages in: an https page on one of the app's hosts (*.gamecenter.example) gets
 * the signed-in user's session key as its "session_key" parameter. Other pages are loaded as
 * they are.
 */
public final class SessionKeyManager {
    static final String APP_DOMAIN = ".gamecenter.example";
    private static final SessionKeyManager INSTANCE = new SessionKeyManager();

    private SessionKeyManager() {
    }

    public static SessionKeyManager getInstance() {
        return INSTANCE;
    }

    public void requestSessionKey(String url, SessionKeyCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // The host must end with the dotted domain or equal it without the dot, so a host that
        // merely ends in the same letters without the dot fails the match. Plain http pages also
        // pass through unchanged.
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())
                || !(host.endsWith(APP_DOMAIN) || host.equals(APP_DOMAIN.substring(1)))) {
            callback.onSuccess(url);
            return;
        }
        String key = AppState.getInstance().getSessionKey();
        // When the user is signed out or the key is empty, onError is called instead of loading
        // the page without a session.
        if (!AppState.getInstance().isLoggedIn() || TextUtils.isEmpty(key)) {
            callback.onError();
            return;
        }
        // The query is rebuilt rather than appended to, which drops any session_key already in the
        // URL. Exactly one session_key, the current one, ends up last, and the other parameters
        // keep their order and repeated values.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"session_key".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        callback.onSuccess(builder.appendQueryParameter("session_key", key).build().toString());
    }
}
