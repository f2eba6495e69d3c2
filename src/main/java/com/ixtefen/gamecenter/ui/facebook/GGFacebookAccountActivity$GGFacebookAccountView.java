/*
 * Facebook account view shown inside GGFacebookAccountActivity, where the user links, relinks or
 * unlinks Facebook. onLoad registers a Facebook login callback on the activity's CallbackManager.
 * It then picks one of three states from the activity's token: none gives a connect button,
 * expired gives a reconnect button, and valid shows the connected state. It also registers four
 * event listeners with the activity. connectFacebook either sends the current token in a
 * FacebookConnectRequest or starts a Facebook login, whose result comes back through the
 * activity's onActivityResult and that callback. The disconnect menu item leads either to a
 * set-password prompt or to a yes/no confirmation.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.network.request.facebook.FacebookConnectRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.facebook.connect.ConnectionState;
import com.ixtefen.gamecenter.ui.facebook.connect.FacebookGasConnectionView;
import com.ixtefen.gas.R;

import java.util.Arrays;

public class GGFacebookAccountActivity$GGFacebookAccountView extends BBBaseActionView {
    /**
     * Host activity; onLoad reads its callbackManager and accessToken, so both must be set before
     * this view loads.
     */
    final GGFacebookAccountActivity activity;
    /**
     * Each listener is created once per view so that the same instance is registered in onLoad.
     */
    private EventListener gameListListener = new AccountViewGameListListener(this);
    private EventListener fbInfoListener = new FacebookInfoListener(this);
    private EventListener fbDisconnectListener = new AccountViewDisconnectListener(this);
    private TextView btnConnect;
    private EventListener fbConnectListener = new FacebookConnectListener(this);
    private TextView tipsText;
    private FacebookGasConnectionView connectionView;

    // Connects with the current token if it is still valid, otherwise starts the Facebook login.
    static void connectFacebook(GGFacebookAccountActivity$GGFacebookAccountView view) {
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null && !currentAccessToken.isExpired()) {
            view.showLoading("", false);
            // A loading indicator is shown only on this path; the Facebook login path shows none.
            new FacebookConnectRequest().connect(currentAccessToken.getToken(), false, false);
        } else {
            // Asks for the public_profile and user_friends read permissions; the result arrives
            // only if the activity forwards onActivityResult to its callbackManager.
            LoginManager.getInstance()
                    .logInWithReadPermissions(view.activity, Arrays.asList(new String[]{"public_profile", "user_friends"}));
        }
    }

    /**
     * Builds a dialog with the current Facebook user's profile picture and the already-connected
     * message; its only button is OK.
     */
    static void showAlreadyConnectedDialog(GGFacebookAccountActivity$GGFacebookAccountView view) {
        ViewGroup group = (ViewGroup) view.activity.getLayoutInflater()
                .inflate(R.layout.com_ixtefen_gamecenter_facebook_replace_dialog, null, true);
        ((ProfilePictureView) group.findViewById(R.id.img_avatar))
                .setProfileId(AccessToken.getCurrentAccessToken().getUserId());
        ((TextView) group.findViewById(R.id.com_ixtefen_gamecenter_text_content))
                .setText(R.string.com_ixtefen_gamecenter_label_facebook_already_connect);
        new MaterialDialog.Builder(view.activity).customView(group, false).positiveText(R.string.com_ixtefen_gamecenter_label_ok).show();
    }

    public GGFacebookAccountActivity$GGFacebookAccountView(GGFacebookAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        setCaption(R.string.com_ixtefen_gamecenter_label_facebook);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_facebook_account;
    }

    @Override
    public final void onLoad() {
        super.onLoad();
        // Needs activity.callbackManager, which the activity creates in onCreated before it builds
        // this view.
        LoginManager.getInstance().registerCallback(this.activity.callbackManager, new FacebookLoginCallback(this));
        this.btnConnect = (TextView) findViewById(R.id.btn_connect);
        this.tipsText = (TextView) findViewById(R.id.text_tips);
        this.connectionView = (FacebookGasConnectionView) findViewById(R.id.connection_view);
        // With no token at all the connect button and tip are shown and the connection view is put
        // in the CONNECT state.
        if (this.activity.accessToken == null) {
            this.btnConnect.setVisibility(View.VISIBLE);
            this.btnConnect.setText(R.string.com_ixtefen_gamecenter_label_connect_with_facebook);
            this.btnConnect.setOnClickListener(new ConnectClickListener(this));
            this.tipsText.setVisibility(View.VISIBLE);
            this.tipsText.setText(R.string.com_ixtefen_gamecenter_label_connect_with_facebook_tip);
            this.connectionView.updateState(ConnectionState.CONNECT);
        } else if (this.activity.accessToken.isExpired()) {
            this.btnConnect.setVisibility(View.VISIBLE);
            this.btnConnect.setText(R.string.com_ixtefen_gamecenter_label_reconnect_facebook);
            this.btnConnect.setOnClickListener(new ReconnectClickListener(this));
            this.tipsText.setVisibility(View.VISIBLE);
            this.tipsText.setText(R.string.com_ixtefen_gamecenter_label_reconnect_with_facebook_tip);
            this.connectionView.updateState(ConnectionState.RECONNECT);
        } else {
            showConnected();
        }
        // These listeners are registered in every branch, so events are handled whichever state
        // the view started in.
        this.activity.registerListener("fb_connect", this.fbConnectListener);
        this.activity.registerListener("fb_disconnect", this.fbDisconnectListener);
        this.activity.registerListener("fb_info", this.fbInfoListener);
        this.activity.registerListener("game_connection_list_updated", this.gameListListener);
    }

    @Override
    public final void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_disconnect) {
            // A stored password_status above zero (a missing key counts as 0) sends the user to
            // the set-password prompt instead of the confirmation.
            if (AppState.getInstance().getInt("password_status", 0) > 0) {
                showSetPasswordDialog();
            } else {
                // cancelable(false) makes the user answer yes or no; DisconnectConfirmCallback
                // gets the choice.
                new MaterialDialog.Builder(getContext()).content(R.string.com_ixtefen_gamecenter_label_facebook_disconnect_tip).negativeText(R.string.com_ixtefen_gamecenter_label_no)
                        .positiveText(R.string.com_ixtefen_gamecenter_label_yes).cancelable(false).callback(new DisconnectConfirmCallback(this)).show();
            }
        }
    }

    final void showSetPasswordDialog() {
        // Cannot be dismissed by tapping outside; SetPasswordCallback gets the cancel or
        // set-password choice.
        new MaterialDialog.Builder(getContext()).content(R.string.com_ixtefen_gamecenter_label_facebook_disconnect_set_password)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_set_password).cancelable(false).callback(new SetPasswordCallback(this))
                .show();
    }

    /**
     * Hides the connect button, shows the success tip and puts the connection view in the state
     * named DISCONNECT.
     */
    public final void showConnected() {
        this.btnConnect.setVisibility(View.GONE);
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsText.setText(R.string.com_ixtefen_gamecenter_label_connect_facebook_successfully);
        this.connectionView.updateState(ConnectionState.DISCONNECT);
    }
}
