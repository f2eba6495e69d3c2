package com.ixtefen.gamecenter.network.request;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.AuthLogin;
import com.ixtefen.gamecenter.protocol.AuthLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.protocol.AuthPreLogin;
import com.ixtefen.gamecenter.protocol.AuthPreLogin$Builder;
import com.ixtefen.gamecenter.protocol.AuthPreLoginResponse;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.ByteString;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs in with an account and password: AuthPreLogin gets the server's salt, AuthLogin sends the
 * salted password hash. On success the session goes into AppState, the user's clans are asked for
 * (GroupStore, which takes the group list that the server sends after its answer), "auth_login" is
 * posted and the listener gets the server's answer; otherwise the listener gets the server's error
 * code (or NETWORK_ERROR). The listener is called on the main thread.
 */
public class LoginRequest {
    public static final int CLIENT_TYPE = 2;
    public static final int CLIENT_VERSION = 112;
    /** The server's error codes for a sign-in. */
    public static final int ERROR_NO_ACCOUNT = 1;
    public static final int ERROR_WRONG_PASSWORD = 2;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final String account;
    private final String password;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerDataListener<AuthLoginResponse> listener;

    private final MessageHandler<AuthPreLoginResponse> saltHandler = new MessageHandler<AuthPreLoginResponse>() {
        @Override
        public void onMessage(AuthPreLoginResponse response) {
            AuthLogin login = new AuthLogin$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION)
                    .account_type(1).account(account).password(ByteString.of(hash(response.salt, password)))
                    .password_security(1).mode(0).state(0).exclusive(0).region(AppState.getInstance().getRegion())
                    .build();
            if (!NetworkState.getInstance().send(login)) {
                finish(null, ErrorEvent.NETWORK_ERROR);
            }
        }
    };

    private final MessageHandler<AuthLoginResponse> loginHandler = new MessageHandler<AuthLoginResponse>() {
        @Override
        public void onMessage(AuthLoginResponse response) {
            AppState.getInstance().setSession(account, response.userid, response.session_key, response.auth_key);
            GroupStore.getInstance().refresh();
            finish(response, ErrorEvent.SUCCESS);
        }
    };

    private final MessageHandler<ErrorInfo> errorHandler = new MessageHandler<ErrorInfo>() {
        @Override
        public void onMessage(ErrorInfo error) {
            finish(null, new ErrorEvent(error.error));
        }
    };

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void send(BannerDataListener<AuthLoginResponse> listener) {
        this.listener = listener;
        NetworkState network = NetworkState.getInstance();
        network.addHandler(AuthPreLoginResponse.class, saltHandler);
        network.addHandler(AuthLoginResponse.class, loginHandler);
        network.addHandler(ErrorInfo.class, errorHandler);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AuthPreLogin preLogin = new AuthPreLogin$Builder().client_type(CLIENT_TYPE)
                        .client_version(CLIENT_VERSION).account_type(1).account(account).build();
                if (!NetworkState.getInstance().send(preLogin)) {
                    finish(null, ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }

    private void finish(final AuthLoginResponse response, final ErrorEvent error) {
        NetworkState network = NetworkState.getInstance();
        network.removeHandler(AuthPreLoginResponse.class, saltHandler);
        network.removeHandler(AuthLoginResponse.class, loginHandler);
        network.removeHandler(ErrorInfo.class, errorHandler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == ErrorEvent.SUCCESS) {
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
     * 2), or returns null when no account is signed in.
     */
    public static AuthLogin resumeMessage() {
        AppState state = AppState.getInstance();
        if (!state.isLoggedIn() || state.getAuthKey() == null) {
            return null;
        }
        return new AuthLogin$Builder().client_type(CLIENT_TYPE).client_version(CLIENT_VERSION).account_type(1)
                .account(state.getAccount()).password(state.getAuthKey()).password_security(2).mode(1).state(0)
                .exclusive(0).region(state.getRegion()).build();
    }

    /** The password as the server checks it: SHA-256 of the salt followed by the password. */
    public static byte[] hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((salt == null ? "" : salt).getBytes(UTF_8));
            return digest.digest(password.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
