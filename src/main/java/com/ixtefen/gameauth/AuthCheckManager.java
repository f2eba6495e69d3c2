/*
 * Singleton bridge between the auth screen and the network. request builds a GameAuth message and
 * sends it on the background executor. Every GameAuthInfo the network hands back is posted to the
 * main thread and given to the one registered CheckListener. So is a locally built "network_error"
 * answer, made when the send fails.
 */
package com.ixtefen.gameauth;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.user.C2S.GameAuth$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo;
import com.ixtefen.gamecenter.protocol.user.S2C.GameAuthInfo$Builder;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

import java.math.BigInteger;

/**
 * Asks the app's server to let a game sign in with the user's account (GameAuth); its answer
 * (GameAuthInfo) goes to the registered listener on the main thread.
 */
final class AuthCheckManager {
    private static AuthCheckManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CheckListener listener;

    private AuthCheckManager() {
        // The handler is added only here, and getInstance builds the instance once, so each answer
        // is delivered a single time.
        NetworkState.getInstance().addHandler(GameAuthInfo.class, new MessageHandler<GameAuthInfo>() {
            @Override
            public void onMessage(GameAuthInfo message) {
                deliver(message);
            }
        });
    }

    static synchronized AuthCheckManager getInstance() {
        if (instance == null) {
            instance = new AuthCheckManager();
        }
        return instance;
    }

    /** The one listener that hears the answers (null: nobody). */
    void register(CheckListener listener) {
        this.listener = listener;
    }

    void request(long appId, String redirectUrl) {
        final GameAuth$Builder request = new GameAuth$Builder().appId(BigInteger.valueOf(appId)).redirectUrl(redirectUrl);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A false result from send means nothing went out, so the listener still gets an
                // answer, with error "network_error", and the screen finishes instead of waiting.
                if (!NetworkState.getInstance().send(request.build())) {
                    deliver(new GameAuthInfo$Builder().error("network_error").build());
                }
            }
        });
    }

    private void deliver(final GameAuthInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, not when the answer came in, so
                // registering another listener or clearing it to null in between decides who hears
                // the answer.
                if (listener != null) {
                    listener.onChecked(info);
                }
            }
        });
    }
}
