/*
 * Account settings screen. initViews binds the user name and password rows; each onResume
 * refreshes them from AppState flags and sends a user lookup whose answer only replaces the shown
 * name. Taps open the password screen or, when allowed, the user-name screen.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.user.FindUserRequest;
import com.ixtefen.gamecenter.protocol.user.ClientUserInfo;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The account screen: the user name, which an account that may still choose one (username_status
 * above 0) taps to set, and the password row of an account that has no password yet
 * (password_status above 0). The user's own record is fetched as it shows, for the screens it
 * opens.
 */
final class AccountView extends BBBaseActionView implements View.OnClickListener, BannerDataListener<ClientUserInfo> {
    private View usernameRow;
    private View passwordRow;
    private TextView usernameText;

    AccountView(GGAccountActivity activity, Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_account;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_account);
        usernameRow = findViewById(R.id.com_ixtefen_gamecenter_account_username);
        usernameText = (TextView) findViewById(R.id.text_username);
        passwordRow = findViewById(R.id.com_ixtefen_gamecenter_account_password);
        usernameRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState state = AppState.getInstance();
        usernameText.setText(state.getAccount());
        // A username_status above 0 enables the row; 0, or a missing key with its default of 0,
        // disables it.
        usernameRow.setEnabled(state.getInt("username_status", 0) > 0);
        // The password row is hidden entirely, not just disabled, when password_status is 0 or
        // absent.
        passwordRow.setVisibility(state.getInt("password_status", 0) > 0 ? VISIBLE : GONE);
        // Sent on every resume, so returning from the user-name screen shows the new name once the
        // server answers.
        new FindUserRequest().send(state.getAccount(), this);
    }

    @Override
    public void onClick(View view) {
        if (view == passwordRow) {
            startActivity(GGPasswordActivity.class);
        } else if (AppState.getInstance().getInt("username_status", 0) > 0) {
            startActivity(GGUserNameActivity.class);
        }
    }

    @Override
    public void setData(ClientUserInfo user) {
        usernameText.setText(user.Name);
    }

    /**
     * Failures leave the name taken from AppState on screen.
     */
    @Override
    public void onError(ErrorEvent error) {
    }
}
