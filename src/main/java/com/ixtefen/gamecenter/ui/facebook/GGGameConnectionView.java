/*
 * Lists the user's games for Facebook connection and connects the game the user taps. onLoad fills
 * the header with the Facebook avatar and name, sets up the RecyclerView and registers two
 * event-bus listeners, which onDetachedFromWindow removes. It then calls reloadGames. reloadGames
 * filters the session's connections into the games map, and refreshList sorts them, inserts a
 * section title and hands them to the adapter. Tapping a status-1 game remembers its id in
 * selectedGameId, shows a loading indicator and sends a GameConnectRequest whose reply goes to
 * connectListener.
 */
package com.ixtefen.gamecenter.ui.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.api.connection.GameConnectRequest;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.game.ui.adapter.ConnectionListener;
import com.ixtefen.gamecenter.game.ui.adapter.GameConnectionAdapter;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GGGameConnectionView extends BBBaseActionView implements ConnectionListener {
    private ColorMatrixColorFilter grayFilter;
    private GameConnectionAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Keyed by game id, so a repeated id keeps only the last connection put.
     */
    Map<Long, GameConnection> games = new HashMap();
    /**
     * Id of the game last tapped for connecting; clearSelectedGameId resets it to -1.
     */
    long selectedGameId;
    TextView usernameText;
    private EventListener gameListListener = new ConnectionViewGameListListener(this);
    private EventListener fbDisconnectListener = new ConnectionViewDisconnectListener(this);
    private BannerDataListener<String> connectListener = new GameConnectCallback(this);

    /**
     * Sets the id to -1 and returns that same -1; the second argument is ignored.
     */
    static long clearSelectedGameId(GGGameConnectionView view, long unused) {
        view.selectedGameId = -1L;
        return -1L;
    }

    // With a linked account every game is listed, otherwise only games with status 3.
    static void reloadGames(GGGameConnectionView view) {
        // Cleared first so games dropped from the session also leave the list.
        view.games.clear();
        List<GameConnection> connections = GameSession.getGameConnections();
        // A null or empty account name counts as no linked account. Example: statuses 1, 3 and 2
        // without an account keep only the status-3 game.
        boolean hasAccount = !TextUtils.isEmpty(GameSession.getInstance().getGasAccount());
        for (GameConnection connection : connections) {
            if (hasAccount) {
                view.games.put(connection.id, connection);
                continue;
            }
            if (connection.status == 3) {
                view.games.put(connection.id, connection);
            }
        }
        view.refreshList();
    }

    // Reopens the hosting activity without transition animations.
    static void restartActivity(GGGameConnectionView view) {
        Activity activity = view.getActivity();
        Intent intent = activity.getIntent();
        activity.finish();
        activity.overridePendingTransition(0, 0);
        // The two zero transitions and this flag together make the restart show no animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        view.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    static void showSetPasswordDialog(GGGameConnectionView view) {
        // Cannot be dismissed outside its buttons; ConnectionViewSetPasswordCallback gets the
        // choice.
        new MaterialDialog.Builder(view.getContext())
                .content(R.string.com_ixtefen_gamecenter_label_facebook_disconnect_set_password)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel).positiveText(R.string.com_ixtefen_gamecenter_label_set_password)
                .cancelable(false).callback(new ConnectionViewSetPasswordCallback(view)).show();
    }

    public GGGameConnectionView(Context context) {
        super(context);
    }

    @Override
    public final void onLoad() {
        super.onLoad();
        setCaption(R.string.com_ixtefen_gamecenter_label_facebook);
        this.usernameText = (TextView) findViewById(R.id.com_ixtefen_gamecenter_fb_username);
        ProfilePictureView avatarImg = (ProfilePictureView) findViewById(R.id.com_ixtefen_gamecenter_user_avatar);
        AccessToken token = GameSession.getInstance().getFacebookToken();
        Profile profile = Profile.getCurrentProfile();
        if (token != null) {
            avatarImg.setProfileId(token.getUserId());
            // An expired token cannot query Facebook, so the name stored in the session is shown.
            if (token.isExpired()) {
                this.usernameText.setText(GameSession.getInstance().getFacebookName());
            } else if (profile == null || !profile.getId().equals(token.getUserId())) {
                GraphRequest request = GraphRequest.newMeRequest(token, new FacebookNameCallback(this, token));
                Bundle param = new Bundle();
                param.putString("fields", "name");
                request.setParameters(param);
                request.executeAsync();
            } else {
                this.usernameText.setText(profile.getName());
            }
        } else {
            // With no token the avatar and name are blanked.
            avatarImg.setProfileId("");
            this.usernameText.setText("");
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.com_ixtefen_gamecenter_game_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the filter render colors as gray.
        matrix.setSaturation(0.0f);
        this.grayFilter = new ColorMatrixColorFilter(matrix);
        // Registered on the global bus directly; onDetachedFromWindow removes both, so events stop
        // once the view leaves the window.
        EventBus.getInstance().register("fb_disconnect", this.fbDisconnectListener);
        EventBus.getInstance().register("game_connection_list_updated", this.gameListListener);
        // Runs last because refreshList needs recyclerView set.
        reloadGames(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("game_connection_list_updated", this.gameListListener);
        EventBus.getInstance().unregister("fb_disconnect", this.fbDisconnectListener);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_activity_game_connection;
    }

    @Override
    public final void onOptionsItemSelected(MenuItem item) {
    }

    /**
     * Sorts the games by GameConnection's own ordering, then inserts one connected-games title
     * before the first entry whose status is not 1. Example: sorted statuses 1, 1, 3 become 1, 1,
     * title, 3. With an empty list or only status-1 games, no title is added.
     */
    final void refreshList() {
        List<GameConnection> connectList = new ArrayList();
        if (!this.games.isEmpty()) {
            connectList.addAll(this.games.values());
            Collections.sort(connectList);
        }
        int i = 0;
        while (i < connectList.size()) {
            if (((GameConnection) connectList.get(i)).status != 1) {
                connectList.add(i, new GameConnection(ResourceUtils.getString(R.string.com_ixtefen_gamecenter_title_connected_games), ""));
                break;
            }
            i++;
        }
        // The adapter is created once and reused; later calls only replace its items.
        if (this.adapter == null) {
            this.adapter = new GameConnectionAdapter(getContext(), this);
            this.recyclerView.setAdapter(this.adapter);
        }
        this.adapter.setItems(connectList);
        // Closes any loading indicator, such as the one onItemClick shows.
        dismissLoading();
    }

    @Override
    public final void onItemClick(GameConnection connection) {
        // Only status-1 entries start a connect; taps on other entries do nothing.
        if (connection.status == 1) {
            showLoading("", false);
            this.selectedGameId = connection.id;
            // The game id is sent as a string with an empty second argument.
            GameConnectRequest request = new GameConnectRequest(String.valueOf(connection.id), "");
            request.setCallback(this.connectListener);
            request.send();
        }
    }
}
