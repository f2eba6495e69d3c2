/*
 * Drives the phone sign-up's code screen through CodeView's hooks. sendCode asks the server to
 * send a code to the number saved in the form bundle. verify sends the typed code back for that
 * same number. When the code is accepted, the code is added to the bundle,
 * GGMobilePasswordActivity is opened with it, and RESULT_OK closes this screen. Failures go to
 * CodeView's onVerifyFailed.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.network.request.account.ReplyRequest;
import com.ixtefen.gamecenter.protocol.ErrorInfo;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobilePreRegister$Builder;
import com.ixtefen.gamecenter.protocol.signup.C2S.MobileRegisterVerify$Builder;
import com.ixtefen.gamecenter.protocol.signup.S2C.MobilePreLogin;

/**
 * The phone sign-up's code: the server sends it for the number (MobilePreRegister) and checks it
 * (MobileRegisterVerify, answered with ErrorInfo 0); the password step follows with the code.
 */
final class MobileOTPView extends CodeView {
    private final GGMobileOTPActivity activity;

    MobileOTPView(GGMobileOTPActivity activity, Context context) {
        super(context, activity.extraBundle);
        this.activity = activity;
    }

    @Override
    String resendLabel() {
        return GGMobileOTPActivity.resendLabel;
    }

    @Override
    void sendCode() {
        // country_code and mobile_no come from the bundle that ConfirmDialogCallback saved; the
        // reply goes to CodeView's CodeSent listener.
        new ReplyRequest<MobilePreLogin>(new MobilePreRegister$Builder().client_type(LoginRequest.CLIENT_TYPE)
                .client_version(LoginRequest.CLIENT_VERSION).mobile_country_code(form.getString("country_code"))
                .mobile_no(form.getString("mobile_no")).build(), MobilePreLogin.class).send(new CodeSent<MobilePreLogin>());
    }

    @Override
    void verify(final String code) {
        new ReplyRequest<ErrorInfo>(new MobileRegisterVerify$Builder().client_type(LoginRequest.CLIENT_TYPE)
                .client_version(LoginRequest.CLIENT_VERSION).mobile_country_code(form.getString("country_code"))
                .mobile_no(form.getString("mobile_no")).otp_code(code).build(), ErrorInfo.class).send(new BannerDataListener<ErrorInfo>() {
                    @Override
                    public void setData(ErrorInfo answer) {
                        // A reply without an error field counts as success; only a non-zero error
                        // fails, and it is handed to onVerifyFailed like a transport error.
                        if (answer.error != null && answer.error != 0) {
                            onVerifyFailed(new ErrorEvent(answer.error));
                            return;
                        }
                        dismissLoading();
                        // The code is stored before the intent is built, so the password screen
                        // receives it beside country_code and mobile_no, and MobilePasswordView
                        // sends it in MobileRegister.
                        form.putString("otp_code", code);
                        startActivity(new Intent(activity, GGMobilePasswordActivity.class).putExtra("extra_bundle", form));
                        // Setting RESULT_OK before finishing lets Command37703Handler close the
                        // phone form behind the password screen.
                        setResult(Activity.RESULT_OK);
                        finishActivity();
                    }

                    @Override
                    public void onError(ErrorEvent error) {
                        onVerifyFailed(error);
                    }
                });
    }
}
