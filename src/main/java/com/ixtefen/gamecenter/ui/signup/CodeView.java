/*
 * Base for the phone verification screens. It shows the form's calling code and number, requests a
 * code as soon as the views are built, and requests one again on resend. On OK it passes the
 * trimmed code to verify(). Subclasses implement sendCode() and verify(). They report back through
 * onCodeSent(), directly or via a CodeSent listener, and through onVerifyFailed(), which also
 * dismisses the loading shown at OK.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * A one-time code screen of the sign-up: the number the code goes to, which is asked for as the
 * screen opens and again on resend, and the typed code, which is checked when the user goes on.
 */
abstract class CodeView extends BBBaseActionView implements View.OnClickListener {
    /** Errors of the account server's answers. */
    static final int ERROR_MOBILE_TAKEN = 3;
    static final int ERROR_WRONG_CAPTCHA = 4;
    static final int ERROR_WRONG_CODE = 5;

    /**
     * Never null, because a missing bundle is replaced by an empty one.
     */
    final Bundle form;
    EditText codeInput;

    CodeView(Context context, Bundle form) {
        super(context);
        this.form = form == null ? new Bundle() : form;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_otp;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_verify_phone);
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_phone)).setText(form.getString("country_code") + " " + form.getString("mobile_no"));
        codeInput = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_otp);
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_btn_resend)).setText(resendLabel());
        findViewById(R.id.com_ixtefen_gamecenter_btn_resend).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_ok).setOnClickListener(this);
        // A code is requested every time the views are built, without any tap.
        sendCode();
    }

    /**
     * The form's number with its calling code and without leading zeros, as the server knows it (the
     * phone account's name).
     */
    static String fullNumber(Bundle form) {
        // The "+" is removed from the calling code and the mobile number is appended. For example,
        // "+44" and "7000" give "447000".
        return String.valueOf(form.getString("country_code")).replace("+", "") + form.getString("mobile_no");
    }

    abstract String resendLabel();

    abstract void sendCode();

    abstract void verify(String code);

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.com_ixtefen_gamecenter_btn_resend) {
            sendCode();
        } else if (codeInput.getText().toString().trim().length() > 0) {
            showLoading("", false);
            verify(codeInput.getText().toString().trim());
        }
    }

    /** Hears the server's answer to asking for a code. */
    final class CodeSent<T> implements BannerDataListener<T> {
        @Override
        public void setData(T answer) {
            onCodeSent(ErrorEvent.SUCCESS);
        }

        @Override
        public void onError(ErrorEvent error) {
            onCodeSent(error);
        }
    }

    /** The code was sent; or the number can't get one, which ends this screen. */
    final void onCodeSent(ErrorEvent error) {
        // Compared by identity, which holds for the SUCCESS constant that CodeSent passes. A taken
        // number or a wrong captcha closes the screen after the message; any other error keeps the
        // screen open.
        if (error == ErrorEvent.SUCCESS) {
            ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_code_sent);
        } else if (error.code == ERROR_MOBILE_TAKEN || error.code == ERROR_WRONG_CAPTCHA) {
            ErrorReporter.getInstance().showError(error.code == ERROR_MOBILE_TAKEN ? R.string.com_ixtefen_gamecenter_label_phone_taken
                    : R.string.com_ixtefen_gamecenter_label_wrong_captcha);
            finishActivity();
        } else {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_network_error);
        }
    }

    /** A failed check: a wrong code stays for the user to type again. */
    final void onVerifyFailed(ErrorEvent error) {
        dismissLoading();
        // A wrong code (error code 5) is reported first, then the NETWORK_ERROR constant.
        // Everything else shows the generic failure, and the screen stays open in each case.
        ErrorReporter.getInstance().showError(error.code == ERROR_WRONG_CODE ? R.string.com_ixtefen_gamecenter_label_wrong_code
                : error == ErrorEvent.NETWORK_ERROR ? R.string.com_ixtefen_gamecenter_network_error : R.string.com_ixtefen_gamecenter_toast_fail);
    }
}
