/*
 * Shows the sign-up success screen, with the new account's name in the title. OK sends the user
 * home when AppState holds a session, as after the phone sign-up; otherwise it opens the login
 * screen with the name passed along. This screen always finishes after OK.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

/**
 * The account is made: a signed-in account goes home, an account made through the e-mail form
 * goes to the login screen with its user name filled in.
 */
final class SignUpSuccessView extends BBBaseActionView implements View.OnClickListener {
    private final Bundle form;

    SignUpSuccessView(GGSignUpSuccessActivity activity, Context context) {
        super(context);
        // With no extras an empty bundle is used, and the title and login extra then get a null
        // username.
        this.form = activity.extraBundle == null ? new Bundle() : activity.extraBundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_signup_success;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.com_ixtefen_gamecenter_tv_title)).setText(
                ResourceUtils.formatString(R.string.com_ixtefen_gamecenter_label_sign_up_success, form.getString("username")));
        findViewById(R.id.com_ixtefen_gamecenter_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent next;
        // setFlags replaces any other flags; FLAG_ACTIVITY_CLEAR_TOP brings back an existing home
        // activity and closes the activities above it.
        if (AppState.getInstance().isLoggedIn()) {
            next = new Intent(getContext(), AppRegistry.getActivityClass("home")).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // The e-mail flow's bundle comes from OTPView and holds the username entered on the
            // form, passed as extra_username.
            next = new Intent(getContext(), AppRegistry.getActivityClass("login")).putExtra("extra_username", form.getString("username"));
        }
        startActivity(next);
        finishActivity();
    }
}
