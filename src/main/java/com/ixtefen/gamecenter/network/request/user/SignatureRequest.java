package com.ixtefen.gamecenter.network.request.user;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.user.C2S.SetSignature$Builder;
import com.ixtefen.gamecenter.protocol.user.S2C.GetSignature;
import com.ixtefen.gamecenter.task.BackgroundExecutor;

/**
 * Sets the signed-in user's signature; the listener gets the signature that the server keeps, or
 * NETWORK_ERROR, on the main thread.
 */
public class SignatureRequest implements MessageHandler<GetSignature> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerDataListener<String> listener;

    public void send(final String signature, BannerDataListener<String> listener) {
        this.listener = listener;
        NetworkState.getInstance().addHandler(GetSignature.class, this);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkState.getInstance().send(new SetSignature$Builder().newSignature(signature).setOption(0).build())) {
                    finish(null);
                }
            }
        });
    }

    @Override
    public void onMessage(GetSignature message) {
        finish(message.signature == null || message.signature.signature == null ? "" : message.signature.signature);
    }

    private void finish(final String signature) {
        NetworkState.getInstance().removeHandler(GetSignature.class, this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (signature != null) {
                    listener.setData(signature);
                } else {
                    listener.onError(ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }
}
