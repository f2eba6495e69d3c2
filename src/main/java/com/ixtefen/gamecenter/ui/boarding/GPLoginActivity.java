/*
 * Hosts the login screen and decides what happens around it. onInit reads the intent extras (guest
 * option, proxy auth, request code, prefilled username) and registers the Facebook callback. It
 * warns about a duplicate login or a changed password and shows an update notice when a newer
 * build qualifies. proxyAuth and requestCode survive instance-state save and restore; showGuest is
 * rebuilt from the intent each time. Pressing back without the guest option or proxy auth switches
 * the app into guest mode and opens the home tabs.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.model.UpdateInfo;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.task.UpdateHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.home.HomeTabActivity;
import com.ixtefen.gas.R;

public class GPLoginActivity extends BBBaseActionActivity {
    @Override
    protected final boolean isLoginExempt() {
        // Always true, so this screen reports itself as not needing a logged-in user.
        return true;
    }

    /**
     * current proxy auth status
     */
    boolean proxyAuth = false;
    /**
     * request code from extra_request_code
     */
    private int requestCode;
    /**
     * whether the guest option is shown
     */
    boolean showGuest = false;
    /**
     * CallbackManager for facebook login
     */
    CallbackManager callbackManager;
    Intent intent;

    @Override
    protected final void onInit(final Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // create facebook callback for later use.
        callbackManager = CallbackManager.Factory.create();
        getWindow().setBackgroundDrawableResource(R.drawable.splashpage_blur);
        intent = getIntent();
        // A duplicate login forces showGuest on. That also stops onBackPressed from entering guest
        // mode.
        showGuest = intent.getBooleanExtra("extra_showguest", false);
        if (AppConfig.getInstance().isDuplicateLogin()) {
            showGuest = true;
        }
        final LoginView loginView = new LoginView(this, this);
        setContentView(loginView);

        getSupportActionBar().hide();
        // Register the facebook login callback with the callback manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        proxyAuth = intent.getBooleanExtra("extra_proxy_auth", false);
        // 8467 is used only when the launching intent has no request code.
        requestCode = intent.getIntExtra("extra_request_code", 8467);
        if (intent.hasExtra("extra_username")) {
            loginView.setUsername(intent.getStringExtra("extra_username"));
        }

        // The duplicate-login warning takes priority; the password-change warning shows only when
        // there is no duplicate login. Neither dialog can be cancelled, so the user must press OK,
        // which runs the matching callback.
        if (AppConfig.getInstance().isDuplicateLogin()) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);

            builder.title(R.string.com_ixtefen_gamecenter_label_warning).iconRes(
                    R.drawable.com_ixtefen_gamecenter_icon_warning_triangle).content(
                    R.string.com_ixtefen_gamecenter_label_duplicate_login).positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                    .cancelable(false).callback(new DuplicateLoginCallback(this)).show();
        } else if (AppConfig.getInstance().isPasswordChanged()) {
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.com_ixtefen_gamecenter_label_warning).iconRes(
                    R.drawable.com_ixtefen_gamecenter_icon_warning_triangle).content(
                    R.string.com_ixtefen_gamecenter_label_password_change).positiveText(R.string.com_ixtefen_gamecenter_label_ok)
                    .cancelable(false).callback(new PasswordChangeCallback(this)).show();
        }

        // check for new update
        final UpdateInfo updateInfo = AppState.getInstance().getUpdateInfo();
        // Shows the notice only when update info exists, the device SDK level is at least the
        // update's minSdkVersion, and the update's versionCode is greater than 112.
        if (updateInfo != null && updateInfo.minSdkVersion <= Build.VERSION.SDK_INT && 112 < updateInfo.versionCode) {
            // show the new update notice
            final View updateView = findViewById(R.id.com_ixtefen_gamecenter_tv_new_update);
            updateView.setVisibility(View.VISIBLE);
            final String url = updateInfo.downloadUrl;
            updateView.setOnClickListener(new UpdateClickListener(this, url));
            UpdateHelper.notifyUpdate(this, updateInfo);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Reuses the intent extra names as bundle keys, matching the keys onRestoreInstanceState
        // looks for.
        outState.putBoolean("extra_proxy_auth", proxyAuth);
        outState.putInt("extra_request_code", requestCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle inState) {
        super.onRestoreInstanceState(inState);
        // Restores only when both keys are present; otherwise the values onInit read from the
        // intent stay in place.
        if (inState != null && inState.containsKey("extra_proxy_auth") && inState.containsKey("extra_request_code")) {
            proxyAuth = inState.getBoolean("extra_proxy_auth");
            requestCode = inState.getInt("extra_request_code");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen re-enables and reconnects network state if it has dropped.
        if (!NetworkState.getInstance().isConnected()) {
            NetworkState.getInstance().setEnabled(true);
            NetworkState.getInstance().connect();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, so the guest-mode switch and the home activity start
        // happen after that default back behavior.
        super.onBackPressed();
        if (!showGuest && !proxyAuth) {
            AppState.getInstance().enterGuestMode(this);
            startActivity(HomeTabActivity.createIntent(this));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the activity result to the callback manager
        // so it can handle credential results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
