/*
 * Shows the new phone account's name from AppState. A tap on the user name row opens the user name
 * screen, but only while username_status allows it. The OK button opens GGSignUpSuccessActivity
 * with the account name and finishes this screen.
 */
package com.ixtefen.gamecenter.ui.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.settings.GGUserNameActivity;
import com.ixtefen.gas.R;

/**
 * The new phone account's profile: named by its number, it may choose a user name (the user name
 * screen); done goes on to the success screen.
 */
final class MobileProfileView extends BBBaseActionView implements View.OnClickListener {
    private TextView account;

    MobileProfileView(GGMobileProfileActivity activity, Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_mobile_profile;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_profile);
        account = (TextView) findViewById(R.id.text_username);
        findViewById(R.id.com_ixtefen_gamecenter_account_username).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_ok).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is read on every resume rather than once in initViews, so the view follows
        // AppState each time the screen comes back.
        account.setText(AppState.getInstance().getAccount());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.com_ixtefen_gamecenter_account_username) {
            // Opens the screen only while username_status is above 0, which MobilePasswordView
            // sets to 1; otherwise the tap does nothing.
            if (AppState.getInstance().getInt("username_status", 0) > 0) {
                startActivity(GGUserNameActivity.class);
            }
            return;
        }
        // Any other click, which is the OK button, passes the current account name as "username";
        // the success screen picks home or login from AppState.isLoggedIn.
        Bundle done = new Bundle();
        done.putString("username", AppState.getInstance().getAccount());
        startActivity(new Intent(getContext(), GGSignUpSuccessActivity.class).putExtra("extra_bundle", done));
        finishActivity();
    }
}
