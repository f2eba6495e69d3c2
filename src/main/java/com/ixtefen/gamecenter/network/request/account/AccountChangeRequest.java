/*
 * The caller builds the account-change message and calls send, and ReplyRequest then waits for a
 * GetAccountStatus reply and calls setData or onError on the main thread. setData runs store
 * before posting SUCCESS, so a listener of eventId that reads AppState already sees the new
 * values. store is public and static, so any code holding a GetAccountStatus can keep it the same
 * way.
 */
package com.ixtefen.gamecenter.network.request.account;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.protocol.user.S2C.GetAccountStatus;
import com.ixtefen.wire.Message;

/**
 * Sends a change of the signed-in account (SetPassword, UserChangeName) and posts its outcome under
 * the given event id: ErrorEvent.SUCCESS when the server answers with the account's new status
 * (kept as "username_status" and "password_status": above 0 while the account may still set its
 * user name or has no password), else the server's error, or NETWORK_ERROR.
 */
public class AccountChangeRequest implements BannerDataListener<GetAccountStatus> {
    private final Message message;
    private final String eventId;

    public AccountChangeRequest(Message message, String eventId) {
        this.message = message;
        this.eventId = eventId;
    }

    /** Keeps the account's status as the server sent it. */
    public static void store(GetAccountStatus status) {
        // A missing quota is stored as 0, the same as no changes left; for example, a null
        // change_username_quota gives username_status 0.
        AppState.getInstance().putInt("username_status", status.change_username_quota == null ? 0 : status.change_username_quota);
        AppState.getInstance().putInt("password_status", status.change_password_quota == null ? 0 : status.change_password_quota);
    }

    public void send() {
        // A new ReplyRequest is made per send, with this object as its listener, so the outcome
        // goes to setData or onError here.
        new ReplyRequest<GetAccountStatus>(message, GetAccountStatus.class).send(this);
    }

    @Override
    public void setData(GetAccountStatus status) {
        store(status);
        EventBus.getInstance().post(eventId, ErrorEvent.SUCCESS);
    }

    @Override
    public void onError(ErrorEvent error) {
        EventBus.getInstance().post(eventId, error);
    }
}
