/*
 * Takes the phone account's password after the code step. Each change is checked against
 * PasswordRules, with the full number as the user name. The OK button checks again, sends the
 * registration built from the bundle's country_code, mobile_no and otp_code, and shows a loading
 * state until the reply. On success, AppState gets the session and the two status flags before the
 * profile screen replaces this one. On failure, the screen stays with an error message.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.network.request.account.ReplyRequest;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegister$Builder;
import com.ixtefen.gamecenter.protocol.signup.S2C.MobileRegister;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.signup.control.GGValidatorView;
import com.ixtefen.gamecenter.ui.signup.control.ValidateListener;
import com.ixtefen.gas.R;
import com.ixtefen.wire.ByteString;

/**
 * The phone sign-up's password, checked by the written rules; the server makes the account
 * (MobileRegister, with the password's hash) and opens its session, and the profile step follows.
 * The account signs in under its number (calling code and number, as the server names it).
 */
final class MobilePasswordView extends BBBaseActionView implements ValidateListener, View.OnClickListener, BannerDataListener<MobileRegister> {
    private final GGMobilePasswordActivity activity;
    private final Bundle form;
    private GGValidatorView password;

    MobilePasswordView(GGMobilePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // With no extras an empty bundle is used, so the getString calls below return null instead
        // of failing on a null bundle.
        this.form = activity.extraBundle == null ? new Bundle() : activity.extraBundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_mobile_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_password);
        password = (GGValidatorView) findViewById(R.id.validator_password);
        password.setValidateListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onContentChanged(String content) {
        // Passing the full number as the user name makes PasswordRules refuse a password equal to
        // it.
        if (PasswordRules.isValid(content, CodeView.fullNumber(form))) {
            password.showValid();
        } else {
            password.showError(R.string.com_ixtefen_gamecenter_password_invalid);
        }
    }

    @Override
    public void onValidStatusChanged(boolean valid) {
    }

    @Override
    public void onClick(View view) {
        // The check runs again on click, so the field shows its state even when no change was
        // typed, and an invalid password never reaches the server.
        onContentChanged(password.getContent());
        if (!password.isValid()) {
            return;
        }
        showLoading("", false);
        // The typed password is never sent as is: the request carries LoginRequest.hash of it,
        // wrapped in a ByteString and sent as its string form.
        new ReplyRequest<MobileRegister>(new MobileRegister$Builder().client_type(LoginRequest.CLIENT_TYPE)
                .client_version(LoginRequest.CLIENT_VERSION).mobile_country_code(form.getString("country_code"))
                .mobile_no(form.getString("mobile_no")).otp_code(form.getString("otp_code"))
                .hash_password(ByteString.of(LoginRequest.hash("", password.getContent())).toString()).build(), MobileRegister.class)
                .send(this);
    }

    @Override
    public void setData(MobileRegister account) {
        dismissLoading();
        AppState state = AppState.getInstance();
        // The session's account name is the same full number the password was checked against; the
        // server supplies the user id and the session key.
        state.setSession(CodeView.fullNumber(form), account.userid, account.session_key, null);
        state.putInt("username_status", 1);
        // username_status is always 1 here, which MobileProfileView needs before it opens the user
        // name screen. password_status is 0 when has_password is above 0, and 1 when it is missing
        // or 0.
        state.putInt("password_status", account.has_password != null && account.has_password > 0 ? 0 : 1);
        startActivity(new Intent(activity, GGMobileProfileActivity.class));
        finishActivity();
    }

    @Override
    public void onError(ErrorEvent error) {
        dismissLoading();
        // Loading is dismissed so the user can retry. Only NETWORK_ERROR gets the network message;
        // every other failure, such as a server refusal, shows the generic failure toast.
        ErrorReporter.getInstance().showError(error == ErrorEvent.NETWORK_ERROR ? R.string.com_ixtefen_gamecenter_network_error
                : R.string.com_ixtefen_gamecenter_toast_fail);
    }
}
