package com.ixtefen.gamecenter.network.request.account;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.protocol.user.S2C.GetAccountStatus;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.ixtefen.wire.Message;

/**
 * Sends a change of the signed-in account (SetPassword, UserChangeName) and posts its outcome under
 * the given event id: ErrorEvent.SUCCESS when the server answers with the account's new status
 * (kept as "username_status" and "password_status": above 0 while the account may still set its
 * user name or has no password), else the server's error, or NETWORK_ERROR.
 */
public class AccountChangeRequest {
    private final Message message;
    private final String eventId;

    private final MessageHandler<GetAccountStatus> statusHandler = new MessageHandler<GetAccountStatus>() {
        @Override
        public void onMessage(GetAccountStatus status) {
            store(status);
            finish(ErrorEvent.SUCCESS);
        }
    };

    private final MessageHandler<ErrorInfo> errorHandler = new MessageHandler<ErrorInfo>() {
        @Override
        public void onMessage(ErrorInfo error) {
            finish(new ErrorEvent(error.error));
        }
    };

    public AccountChangeRequest(Message message, String eventId) {
        this.message = message;
        this.eventId = eventId;
    }

    /** Keeps the account's status as the server sent it. */
    public static void store(GetAccountStatus status) {
        AppState.getInstance().putInt("username_status", status.change_username_quota == null ? 0 : status.change_username_quota);
        AppState.getInstance().putInt("password_status", status.change_password_quota == null ? 0 : status.change_password_quota);
    }

    public void send() {
        NetworkState network = NetworkState.getInstance();
        network.addHandler(GetAccountStatus.class, statusHandler);
        network.addHandler(ErrorInfo.class, errorHandler);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NetworkState.getInstance().send(message)) {
                    finish(ErrorEvent.NETWORK_ERROR);
                }
            }
        });
    }

    private void finish(ErrorEvent result) {
        NetworkState network = NetworkState.getInstance();
        network.removeHandler(GetAccountStatus.class, statusHandler);
        network.removeHandler(ErrorInfo.class, errorHandler);
        EventBus.getInstance().post(eventId, result);
    }
}
