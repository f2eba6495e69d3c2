/*
 * Drives the sign-in as a short exchange over NetworkState: send() registers this request's four
 * handlers and then sends the first message from the BackgroundExecutor, and the server's answers
 * arrive on NetworkState's reader thread. The salt answer triggers the AuthLogin. The login
 * answer, or a Facebook answer converted into one, stores the session, and any ErrorInfo fails the
 * request. finish() is the single exit: it unregisters all four handlers and hands the result to
 * the listener on the main thread. The static members serve every connection: NetworkState.open
 * sends resumeMessage(), and NetworkState's constructor registers SESSION_ENDED.
 */
package com.ixtefen.gamecenter.network.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.AuthLogin;
import com.ixtefen.gamecenter.protocol.AuthLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebook;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebook$Builder;
import com.ixtefen.gamecenter.protocol.AuthLoginByFacebookResponse;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse$Builder;
import com.ixtefen.gamecenter.protocol.AuthPreLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthPreLoginResponse;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.ByteString;
import com.ixtefen.wire.Message;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs in with an account and password: AuthPreLogin gets the server's salt, AuthLogin sends the
 * salted password hash. On success the session goes into AppState, the user's clans are asked for
 * (GroupStore, which takes the group list that the server sends after its answer), "auth_login" is
 * posted and the listener gets the server's answer; otherwise the listener gets the server's error
 * code (or NETWORK_ERROR). The listener is called on the main thread. byFacebook signs in the
 * account that a Facebook login is bound to by the login's token instead (AuthLoginByFacebook).
 */
public class LoginRequest {
    /**
     * Sent as client_type and client_version in every sign-in message built here.
     */
    public static final int CLIENT_TYPE = 2;
    public static final int CLIENT_VERSION = 112;
    /** The server's error codes for a sign-in. */
    public static final int ERROR_NO_ACCOUNT = 1;
    public static final int ERROR_WRONG_PASSWORD = 2;
    /** Codes that end a signed-in session (SESSION_ENDED); no other answer uses them. */
    public static final int ERROR_DUPLICATE_LOGIN = 10;
    public static final int ERROR_PASSWORD_CHANGED = 11;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String account;
    private final String password;
    /**
     * Set only by byFacebook; when it is non-null, send() skips the salt exchange.
     */
    private String facebookToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stored by send before any handler is registered, so finish always finds it set.
     */
    private BannerDataListener<AuthLoginResponse> listener;

    /**
     * This runs on the reader thread; NetworkState.dispatch has released its lock by then, so
     * calling send from here does not deadlock.
     */
    private final MessageHandler<AuthPreLoginResponse> saltHandler = new MessageHandler<AuthPreLoginResponse>() {
        @Override
        public void onMessage(AuthPreLoginResponse response) {
            // password_security is 1 with the salted hash here and 2 with the stored auth key in
            // resumeMessage; mode is 0 here and 1 on resume.
            AuthLogin login = new AuthLogin$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION)
                    .account_type(1).account(account).password(ByteString.of(hash(response.salt, password)))
                    .password_security(1).mode(0).state(0).exclusive(0).region(AppState.getInstance().getRegion())
                    .build();
            // A failed send ends the request at once, since no answer will come.
            if (!NetworkState.getInstance().send(login)) {
                finish(null, ErrorEvent.NETWORK_ERROR);
            }
        }
    };

    private final MessageHandler<AuthLoginResponse> loginHandler = new MessageHandler<AuthLoginResponse>() {
        @Override
        public void onMessage(AuthLoginResponse response) {
            // The auth_key stored here is what resumeMessage later sends on a new connection.
            AppState.getInstance().setSession(account, response.userid, response.session_key, response.auth_key);
            // GroupStore is asked before the listener runs, so it is already waiting when the
            // group list follows the answer.
            GroupStore.getInstance().refresh();
            finish(response, ErrorEvent.SUCCESS);
        }
    };

    private final MessageHandler<AuthLoginByFacebookResponse> facebookHandler = new MessageHandler<AuthLoginByFacebookResponse>() {
        @Override
        public void onMessage(AuthLoginByFacebookResponse response) {
            // Copies userid, session_key and timestamp into an AuthLoginResponse so both sign-in
            // kinds share loginHandler; no auth_key is set on it.
            loginHandler.onMessage(new AuthLoginResponse$Builder().userid(response.userid).session_key(response.session_key)
                    .timestamp(response.timestamp).build());
        }
    };

    private final MessageHandler<ErrorInfo> errorHandler = new MessageHandler<ErrorInfo>() {
        @Override
        public void onMessage(ErrorInfo error) {
            // Any ErrorInfo that arrives while this request is registered fails it, including the
            // codes that SESSION_ENDED also acts on.
            finish(null, new ErrorEvent(error.error));
        }
    };

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public static LoginRequest byFacebook(String account, String facebookToken) {
        // The password stays null; it is never hashed, because with a facebookToken, send() sends
        // the Facebook message instead of AuthPreLogin.
        LoginRequest request = new LoginRequest(account, null);
        request.facebookToken = facebookToken;
        return request;
    }

    public void send(BannerDataListener<AuthLoginResponse> listener) {
        this.listener = listener;
        NetworkState network = NetworkState.getInstance();
        // The handlers are registered before anything is sent, so no answer can arrive before its
        // handler, and they stay until finish removes them.
        network.addHandler(AuthPreLoginResponse.class, saltHandler);
        network.addHandler(AuthLoginResponse.class, loginHandler);
        network.addHandler(AuthLoginByFacebookResponse.class, facebookHandler);
        network.addHandler(ErrorInfo.class, errorHandler);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The Facebook path is a single exchange, AuthLoginByFacebook answered by
                // AuthLoginByFacebookResponse, with no salt.
                Message first = facebookToken != null ? facebookLogin(facebookToken, 0)
                        : new AuthPreLogin$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION)
                        .account_type(1).account(account).build();
                if (!NetworkState.getInstance().send(first)) {
                    finish(null, ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * All four handlers are removed whichever message ended the request, so later messages of
     * those types no longer reach it; this may run on the reader thread or the background thread.
     */
    private void finish(final AuthLoginResponse response, final ErrorEvent error) {
        NetworkState network = NetworkState.getInstance();
        network.removeHandler(AuthPreLoginResponse.class, saltHandler);
        network.removeHandler(AuthLoginResponse.class, loginHandler);
        network.removeHandler(AuthLoginByFacebookResponse.class, facebookHandler);
        network.removeHandler(ErrorInfo.class, errorHandler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == ErrorEvent.SUCCESS) {
                    // The event goes out before the listener is called, and both happen on the
                    // main thread.
                    EventBus.getInstance().post("auth_login", response);
                    listener.setData(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Signs the stored account in on a new connection with its sign-in token (password_security
     * 2), or, for an account signed in through Facebook (which gets none), with the Facebook login's
     * token; returns null when no account is signed in.
     */
    public static Message resumeMessage() {
        // NetworkState.open calls this on each new socket while it holds the connection's lock.
        AppState state = AppState.getInstance();
        if (!state.isLoggedIn()) {
            return null;
        }
        // A session without an auth key is resumed through the Facebook path.
        if (state.getAuthKey() == null) {
            // The SDK is checked first, so the token is read only once the SDK has been
            // initialized; with no current token, nothing is resumed.
            AccessToken facebook = FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
            return facebook == null ? null : facebookLogin(facebook.getToken(), 1);
        }
        return new AuthLogin$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION).account_type(1)
                .account(state.getAccount()).password(state.getAuthKey()).password_security(2).mode(1).state(0)
                .exclusive(0).region(state.getRegion()).build();
    }

    private static AuthLoginByFacebook facebookLogin(String token, int mode) {
        return new AuthLoginByFacebook$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION).mode(mode).state(0)
                .region(AppState.getInstance().getRegion()).fbToken(token).build();
    }

    /**
     * The server ends the signed-in session: the account signed in on another device, or the stored
     * session's sign-in was refused because the password was changed elsewhere. The session is
     * dropped and the login screen opens, which warns of it.
     */
    public static final MessageHandler<ErrorInfo> SESSION_ENDED = new MessageHandler<ErrorInfo>() {
        @Override
        public void onMessage(ErrorInfo error) {
            // Other codes return here and leave the session and config untouched, so the
            // errorHandler of a running sign-in deals with them.
            if (error.error == ERROR_DUPLICATE_LOGIN) {
                AppConfig.getInstance().setDuplicateLogin(true);
            } else if (error.error == ERROR_PASSWORD_CHANGED) {
                AppConfig.getInstance().setPasswordChanged(true);
            } else {
                return;
            }
            AppState.getInstance().clearSession();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = AppRegistry.getContext();
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK removes the screens already open under it.
                    context.startActivity(new Intent(context, AppRegistry.getActivityClass("login"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            });
        }
    };

    /** The password as the server checks it: SHA-256 of the salt followed by the password. */
    public static byte[] hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // A null salt counts as empty; update followed by digest hashes the concatenation, so
            // salt "ab" and password "pw" give the SHA-256 of the UTF-8 bytes of "abpw".
            digest.update((salt == null ? "" : salt).getBytes(UTF_8));
            return digest.digest(password.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
