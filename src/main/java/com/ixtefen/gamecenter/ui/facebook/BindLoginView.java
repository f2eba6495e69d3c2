/*
 * Screen body for GPBindLoginActivity. initViews wires up the two fields and the login button.
 * onClick sends a FacebookBindRequest with this view as its callback, and setData then signs in
 * with the typed password. The wait is dismissed at every end: sign-in success, bind error or
 * sign-in error.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.data.model.GasBindResult;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.network.request.facebook.FacebookBindRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds the Facebook login to an existing account: its user name and password; once bound, the app
 * signs in as that account and the connected screen shows.
 */
final class BindLoginView extends BBBaseActionView implements View.OnClickListener, BannerDataListener<GasBindResult> {
    private final GPBindLoginActivity activity;
    private EditText username;
    private EditText password;

    BindLoginView(GPBindLoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_bind_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_login);
        username = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_username);
        password = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_password);
        findViewById(R.id.com_ixtefen_gamecenter_btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View button) {
        // A missing or expired Facebook token stops here with an error, before the fields are
        // read.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || token.isExpired()) {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_error_facebook_token);
            return;
        }
        // An empty user name or password does nothing and shows no message; this check reads the
        // raw text, before any trimming.
        if (username.getText().length() == 0 || password.getText().length() == 0) {
            return;
        }
        showLoading("", false);
        // Bind parameters: the Facebook token, the user name with surrounding spaces trimmed, and
        // the password as typed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", token.getToken());
        params.put("username", username.getText().toString().trim());
        params.put("password", password.getText().toString());
        FacebookBindRequest request = new FacebookBindRequest(params);
        request.setCallback(this);
        request.send();
    }

    @Override
    public void setData(final GasBindResult result) {
        // The password field is read again at sign-in, so it must still hold the password that was
        // sent; the account name comes from the server's bind result.
        new LoginRequest(result.account, password.getText().toString()).send(new BannerDataListener<AuthLoginResponse>() {
            @Override
            public void setData(AuthLoginResponse signedIn) {
                dismissLoading();
                // The statuses are stored only after sign-in succeeds.
                AppState.getInstance().putInt("username_status", result.usernameStatus);
                AppState.getInstance().putInt("password_status", result.passwordStatus);
                // Opens the connected screen and finishes this one, so Back does not return to the
                // login form.
                activity.startActivity(new Intent(activity, GGConnectAccountActivity.class));
                activity.finish();
            }

            @Override
            public void onError(ErrorEvent error) {
                BindLoginView.this.onError(error);
            }
        });
    }

    @Override
    public void onError(ErrorEvent error) {
        // Shared by bind and sign-in failures: a network error shows the network text, and any
        // other error shows the wrong-password text.
        dismissLoading();
        ErrorReporter.getInstance().showError(error == ErrorEvent.NETWORK_ERROR ? R.string.com_ixtefen_gamecenter_network_error
                : R.string.com_ixtefen_gamecenter_label_wrong_password);
    }
}
