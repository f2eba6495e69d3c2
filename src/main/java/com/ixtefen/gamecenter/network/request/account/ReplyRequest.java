/*
 * send registers handlers with NetworkState, then sends on the background executor. Whichever
 * comes first, the typed reply, an ErrorInfo or a failed send, calls finish. finish unregisters
 * both handlers and posts the outcome to the main looper, where only the SUCCESS marker selects
 * setData.
 */
package com.ixtefen.gamecenter.network.request.account;

import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.Message;

/**
 * Sends one message to the app's server and waits for its answer of the given type; an ErrorInfo
 * answer (when the answer is of another type) is the error. The listener gets the answer, the
 * server's error code, or NETWORK_ERROR, on the main thread.
 */
public class ReplyRequest<R extends Message> {
    private final Message message;
    private final Class<R> replyType;
    /**
     * Bound to the main looper so listener calls run on the UI thread, whatever thread finish is
     * called from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerDataListener<R> listener;

    private final MessageHandler<R> replyHandler = new MessageHandler<R>() {
        @Override
        public void onMessage(R reply) {
            finish(reply, ErrorEvent.SUCCESS);
        }
    };

    private final MessageHandler<ErrorInfo> errorHandler = new MessageHandler<ErrorInfo>() {
        @Override
        public void onMessage(ErrorInfo error) {
            // The server's error number is wrapped in a new ErrorEvent, which is never the SUCCESS
            // instance, so it always reaches onError.
            finish(null, new ErrorEvent(error.error));
        }
    };

    public ReplyRequest(Message message, Class<R> replyType) {
        this.message = message;
        this.replyType = replyType;
    }

    public void send(BannerDataListener<R> listener) {
        this.listener = listener;
        NetworkState network = NetworkState.getInstance();
        // Registered before the send is queued so that a reply arriving quickly still finds its
        // handler.
        network.addHandler(replyType, replyHandler);
        // When the awaited type is ErrorInfo itself, replyHandler already takes it as the answer,
        // so no second handler is added.
        if (replyType != ErrorInfo.class) {
            network.addHandler(ErrorInfo.class, errorHandler);
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkState.getInstance().send(message)) {
                    finish(null, ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }

    private void finish(final R reply, final ErrorEvent error) {
        NetworkState network = NetworkState.getInstance();
        network.removeHandler(replyType, replyHandler);
        network.removeHandler(ErrorInfo.class, errorHandler);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An identity comparison: only the SUCCESS constant routes to setData, and the
                // reply is null on every other path.
                if (error == ErrorEvent.SUCCESS) {
                    listener.setData(reply);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
