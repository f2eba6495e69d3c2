/*
 * Shown after a Facebook login, this screen lets the user either create an account from the
 * current Facebook token or go on to bind an existing one. onCreated shows the Facebook avatar,
 * then registers a handler for command 37667 and listeners for the "get_my_info_finished" and
 * "error" events. The create button sends a FacebookBindRequest whose reply reaches bindCallback.
 * The back key and the back-to-login button both log out of Facebook and return to the login
 * activity, so that screen starts with no Facebook session.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.data.model.GasBindResult;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.network.request.facebook.FacebookBindRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.control.CircleTransformation;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class GGBindGasAccountActivity extends BBBaseActionActivity {
    /** A Facebook login from the login screen comes here before anyone is signed in. */
    @Override
    protected final boolean isLoginExempt() {
        return true;
    }

    /**
     * Avatar edge in pixels, converted from 80 dp once at construction; the same value is used for
     * width and height of the requested picture.
     */
    private final int imageSize;
    private BannerDataListener<GasBindResult> bindCallback;
    private BuddyUpdateListener myInfoListener;
    EventListener tokenListener;
    private EventListener errorListener;

    /**
     * Listener objects are built once here so that onCreated registers these exact instances.
     */
    public GGBindGasAccountActivity() {
        DisplayUtils.getInstance();
        this.imageSize = DisplayUtils.dpToPx(80);
        this.bindCallback = new BindCallback(this);
        this.myInfoListener = new MyInfoListener(this);
        this.tokenListener = new TokenListener(this);
        this.errorListener = new ErrorEventListener(this);
    }

    // The flag argument is ignored; the loading indicator is always cancelable.
    static void showLoadingOn(GGBindGasAccountActivity activity, String message, boolean unused) {
        activity.showLoading(message, true);
    }

    static void showLoadingFor(GGBindGasAccountActivity activity, String message, boolean unused) {
        activity.showLoading(message, true);
    }

    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setContentView(R.layout.com_ixtefen_gamecenter_activity_bind_gas_account);
        // With no loaded Facebook profile the image view keeps whatever the layout gives it.
        Profile currentProfile = Profile.getCurrentProfile();
        ImageView avatarImg = (ImageView) findViewById(R.id.img_profile);
        if (currentProfile != null) {
            Picasso.with(this).load(currentProfile.getProfilePictureUri(this.imageSize, this.imageSize))
                    .transform(new CircleTransformation(2, "#ececec")).into(avatarImg);
        }
        // The handler for command 37667 is registered before the two bus events, which use the
        // listeners built in the constructor.
        registerCommand(37667, new ErrorListener(this));
        registerListener("get_my_info_finished", this.myInfoListener);
        registerListener("error", this.errorListener);
    }

    @Override
    protected final boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Logging out first means the login activity never sees the Facebook session this screen
        // was opened with; super then closes this screen.
        LoginManager.getInstance().logOut();
        startActivity(new Intent(this, AppRegistry.getActivityClass("login")));
        super.onBackPressed();
    }

    public void handleClick(View v) {
        int id = v.getId();
        if (R.id.com_ixtefen_gamecenter_btn_create == id) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // A missing or expired token sends no request: the error is shown, the login screen
            // opens and this screen closes.
            if (accessToken == null || accessToken.isExpired()) {
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_error_facebook_token);
                startActivity(new Intent(this, AppRegistry.getActivityClass("login")));
                finish();
                return;
            }
            // The indicator stays up until the request's callback handles the reply.
            showLoading("", false);
            Map<String, String> params = new HashMap();
            params.put("access_token", accessToken.getToken());
            // The Facebook token is the only parameter sent.
            FacebookBindRequest request = new FacebookBindRequest(params);
            request.setCallback(this.bindCallback);
            request.send();
        } else if (R.id.com_ixtefen_gamecenter_btn_login == id) {
            startActivity(new Intent(this, GPBindLoginActivity.class));
            // Finishing keeps this screen out of the back stack behind the bind login screen.
            finish();
        } else if (R.id.com_ixtefen_gamecenter_btn_back_to_login == id) {
            startActivity(new Intent(this, AppRegistry.getActivityClass("login")));
            // Ends with no Facebook session and this screen closed, the same outcome as the back
            // key.
            LoginManager.getInstance().logOut();
            finish();
        }
    }
}
