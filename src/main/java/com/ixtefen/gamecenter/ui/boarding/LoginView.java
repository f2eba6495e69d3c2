/*
 * Drives the login screen's form: initViews wires the buttons and prefills the newest remembered
 * account, and onClick routes each button. login sends a LoginRequest with this view as its
 * listener, so setData or onError finishes the flow. The view also acts as the drop-down's
 * selection listener. The host activity's showGuest and proxyAuth flags decide whether a guest
 * button shows and how a successful login ends.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.facebook.login.LoginManager;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.LoginRequest;
import com.ixtefen.gamecenter.protocol.AuthLoginResponse;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gamecenter.ui.signup.GGSignUpActivity;
import com.ixtefen.gas.R;

import java.util.Arrays;
import java.util.List;

/**
 * The login form: account and password go to the server; the accounts that signed in here before
 * drop down from the account field; a guest button (when the screen offers it), sign-up and
 * Facebook login.
 */
final class LoginView extends BBBaseActionView implements View.OnClickListener, BannerDataListener<AuthLoginResponse>,
        OnAccountSelectedListener, PopupWindow.OnDismissListener {
    private final GPLoginActivity activity;
    private EditText username;
    private EditText password;

    LoginView(GPLoginActivity context, GPLoginActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_view_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        username = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_username);
        password = (EditText) findViewById(R.id.com_ixtefen_gamecenter_et_password);
        findViewById(R.id.com_ixtefen_gamecenter_btn_login).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_account_dropdown).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_sign_up).setOnClickListener(this);
        findViewById(R.id.com_ixtefen_gamecenter_btn_facebook_login).setOnClickListener(this);
        View guest = findViewById(R.id.com_ixtefen_gamecenter_btn_guest);
        // Visibility is set once here, so showGuest must be set on the activity before initViews
        // runs.
        guest.setVisibility(activity.showGuest ? VISIBLE : GONE);
        guest.setOnClickListener(this);
        List<AccountInfo> accounts = AccountInfo.load();
        // The newest remembered account, first in the stored list, is prefilled; with none, the
        // field stays empty.
        if (!accounts.isEmpty()) {
            setUsername(accounts.get(0).account);
        }
    }

    void setUsername(String name) {
        username.setText(name);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.com_ixtefen_gamecenter_btn_login) {
            login();
        } else if (id == R.id.com_ixtefen_gamecenter_btn_account_dropdown) {
            List<AccountInfo> accounts = AccountInfo.load();
            // With no remembered accounts the button does nothing; the menu is sized to the
            // account field's width and anchored to it.
            if (!accounts.isEmpty()) {
                GGAccountDropDownMenu menu = new GGAccountDropDownMenu(activity, accounts, username.getWidth(), this);
                menu.setSelectionListener(this);
                menu.show(username);
            }
        } else if (id == R.id.com_ixtefen_gamecenter_btn_sign_up) {
            activity.startActivity(new Intent(activity, GGSignUpActivity.class));
        } else if (id == R.id.com_ixtefen_gamecenter_btn_facebook_login) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends"));
        } else if (id == R.id.com_ixtefen_gamecenter_btn_guest) {
            // Guest mode skips the server: the app is switched to guest and goes straight to home,
            // closing login.
            AppState.getInstance().enterGuestMode(activity);
            activity.startActivity(HomeTabActivity.createIntent(activity));
            activity.finish();
        }
    }

    private void login() {
        String account = username.getText().toString().trim();
        // The account is trimmed before the empty check but the password is not, so a password of
        // spaces passes and is sent as typed.
        if (account.length() == 0 || password.getText().length() == 0) {
            ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_label_login_empty);
            return;
        }
        // The loading indicator stays until setData or onError dismisses it.
        showLoading("", false);
        new LoginRequest(account, password.getText().toString()).send(this);
    }

    @Override
    public void setData(AuthLoginResponse response) {
        dismissLoading();
        // The name remembered is AppState's current account, not the text typed in the field.
        AccountInfo.remember(AppState.getInstance().getAccount());
        // With proxyAuth the caller gets RESULT_OK and no home screen starts; otherwise home
        // opens. Login closes either way.
        if (activity.proxyAuth) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.startActivity(HomeTabActivity.createIntent(activity));
        }
        activity.finish();
    }

    @Override
    public void onError(ErrorEvent error) {
        dismissLoading();
        // Two login error codes map to their own messages; any other code shows the network error.
        ErrorReporter.getInstance().showError(error.code == LoginRequest.ERROR_NO_ACCOUNT ? R.string.com_ixtefen_gamecenter_label_no_account
                : error.code == LoginRequest.ERROR_WRONG_PASSWORD ? R.string.com_ixtefen_gamecenter_label_wrong_password
                : R.string.com_ixtefen_gamecenter_network_error);
    }

    @Override
    public void onAccountSelected(AccountInfo account) {
        setUsername(account.account);
        // The password is cleared and focused so the picked account's password is typed fresh.
        password.setText("");
        password.requestFocus();
    }

    @Override
    public void onDismiss() {
    }
}
