/*
 * Hosts the Facebook account screen and chooses which view to show from the session's Facebook
 * token and game connections. A missing or expired token, or an empty connection list, shows the
 * account view. A valid token with connections shows the game connection view. callbackManager and
 * accessToken are set in onCreated before either view is built, because the account view reads
 * both. Login results are forwarded to callbackManager, and the options menu shows its disconnect
 * item only while the account view's connection_view is on screen.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.api.connection.GameListRequest;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.manager.BadgeManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

import java.util.List;

public class GGFacebookAccountActivity extends BBBaseActionActivity {
    /**
     * Created in onCreated and shared with the account view, which registers its login callback on
     * it.
     */
    protected CallbackManager callbackManager;
    /**
     * Session token captured once in onCreated; the account view decides its state from this copy.
     */
    AccessToken accessToken;
    boolean connecting = false;

    // Reopens this activity without transition animations.
    static void restart(GGFacebookAccountActivity activity) {
        Intent intent = activity.getIntent();
        activity.finish();
        // The zero transition after finish suppresses the exit animation; the one after
        // startActivity suppresses the enter animation.
        activity.overridePendingTransition(0, 0);
        // Together with the two zero transitions the restart shows no animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected final void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        this.callbackManager = CallbackManager.Factory.create();
        this.accessToken = GameSession.getInstance().getFacebookToken();
        // Read before the token check but used only when the token is valid.
        List<GameConnection> connectionList = GameSession.getGameConnections();
        if (this.accessToken == null || this.accessToken.isExpired()) {
            setContentView(new GGFacebookAccountActivity$GGFacebookAccountView(this, this));
        } else {
            if (connectionList.isEmpty()) {
                setContentView(new GGFacebookAccountActivity$GGFacebookAccountView(this, this));
            } else {
                setContentView(new GGGameConnectionView(this));
            }
            // Only with a valid token, the game list is refreshed when older than the limit
            // 3600000L.
            new GameListRequest().sendIfExpired(3600000L);
        }
        // Opening this screen clears the "facebook." badge entry.
        BadgeManager.getInstance().clear("facebook.");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, a Facebook login started by the account view would never reach its
        // registered callback.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_facebook, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visible only with a session token and with connection_view in the current layout, so the
        // game connection view never shows it.
        menu.findItem(R.id.action_disconnect).setVisible(GameSession.getInstance().getFacebookToken() != null && findViewById(R.id.connection_view) != null);
        return super.onPrepareOptionsMenu(menu);
    }
}
