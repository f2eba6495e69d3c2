/*
 * Chains three steps: the bind result arrives in setData, a Facebook sign-in follows, and a
 * successful sign-in leads to a user lookup for the same account. A failed sign-in is routed into
 * this class's onError. A failed lookup instead posts the event with null data.
 */
package com.ixtefen.gamecenter.ui.facebook;

import com.facebook.AccessToken;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.data.model.GasBindResult;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.network.request.user.FindUserRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gas.R;

/**
 * The account made for the Facebook login: its status is kept, the app signs in as it with the
 * login's token and the user's own record is fetched, which is announced as "get_my_info_finished".
 */
final class BindCallback implements BannerDataListener<GasBindResult> {
    private final GGBindGasAccountActivity activity;

    BindCallback(GGBindGasAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setData(final GasBindResult result) {
        // The statuses are stored before sign-in, so they stay stored even if the sign-in below
        // fails.
        AppState.getInstance().putInt("username_status", result.usernameStatus);
        AppState.getInstance().putInt("password_status", result.passwordStatus);
        // The account comes from the bind result, and the token is the SDK's current one rather
        // than one passed in.
        LoginRequest.byFacebook(result.account, AccessToken.getCurrentAccessToken().getToken()).send(new BannerDataListener<AuthLoginResponse>() {
            @Override
            public void setData(AuthLoginResponse signedIn) {
                // Runs only after sign-in succeeds, looking up result.account.
                new FindUserRequest().send(result.account, new BannerDataListener<ClientUserInfo>() {
                    @Override
                    public void setData(ClientUserInfo user) {
                        EventBus.getInstance().post("get_my_info_finished", user);
                    }

                    @Override
                    public void onError(ErrorEvent error) {
                        // A failed lookup still posts the event, with null data, so listeners hear
                        // either way; the wait is not dismissed on this path.
                        EventBus.getInstance().post("get_my_info_finished", null);
                    }
                });
            }

            @Override
            public void onError(ErrorEvent error) {
                BindCallback.this.onError(error);
            }
        });
    }

    @Override
    public void onError(ErrorEvent error) {
        // Ends the wait and picks the message: a network error shows the network text, and any
        // other error shows the Facebook-token text.
        activity.dismissLoading();
        ErrorReporter.getInstance().showError(error == ErrorEvent.NETWORK_ERROR ? R.string.com_ixtefen_gamecenter_network_error
                : R.string.com_ixtefen_gamecenter_error_facebook_token);
    }
}
