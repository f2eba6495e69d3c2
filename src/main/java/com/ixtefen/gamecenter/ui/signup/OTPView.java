/*
 * Drives the e-mail sign-up's code screen through CodeView's hooks. sendCode asks the account
 * server for a code to the form's phone number, using the captcha answer. verify registers the
 * account with the form's e-mail address, user name, password, number and the typed code. Success
 * opens GGSignUpSuccessActivity with the same bundle and returns RESULT_OK; failure goes to
 * onVerifyFailed.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.account.AccountHttpRequest;

/**
 * The e-mail sign-up's code: the account server sends it for the answered captcha, and the form
 * with the code makes the account; the success screen follows.
 */
final class OTPView extends CodeView {
    private final GGOTPActivity activity;

    OTPView(GGOTPActivity activity, Context context) {
        super(context, activity.extraBundle);
        this.activity = activity;
    }

    @Override
    String resendLabel() {
        return GGOTPActivity.resendLabel;
    }

    @Override
    void sendCode() {
        // captcha_key and captcha_text are read from the bundle that EventHandler37667 took from
        // the captcha result; without them the request carries null values.
        new AccountHttpRequest("otp").put("mobile_no", fullNumber(form)).put("captcha_key", form.getString("captcha_key"))
                .put("captcha_text", form.getString("captcha_text")).send(new CodeSent<JsonObject>());
    }

    @Override
    void verify(String code) {
        // Any successful reply counts and its JSON is not read. The success screen gets the whole
        // form bundle and uses its "username".
        new AccountHttpRequest("register").put("email", form.getString("email")).put("username", form.getString("username"))
                .put("password", form.getString("password")).put("mobile_no", fullNumber(form)).put("otp", code)
                .send(new BannerDataListener<JsonObject>() {
                    @Override
                    public void setData(JsonObject answer) {
                        dismissLoading();
                        startActivity(new Intent(activity, GGSignUpSuccessActivity.class).putExtra("extra_bundle", form));
                        // RESULT_OK lets EventHandler37697 close the e-mail form that started this
                        // screen.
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
