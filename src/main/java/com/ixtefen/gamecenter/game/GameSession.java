/*
 * Keeps the signed-in user's game data in AppState and updates it from server pushes. The single
 * instance registers three NetworkState handlers when first created, so those pushes are only
 * handled once getInstance has been called. Shells and lucky draw settings are keyed per user by
 * appending the user id, while the Facebook fields use shared keys. Game connections live in
 * memory only, in a static list guarded by the class lock.
 */
package com.ixtefen.gamecenter.game;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.ixtefen.gamecenter.app.AppState;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.game.model.GameConnection;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.protocol.facebook.S2C.FBConnectResponse;
import com.ixtefen.gamecenter.protocol.facebook.S2C.FBInfoResponse;
import com.ixtefen.gamecenter.protocol.user.S2C.ShellChange;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The signed-in user's game side: the session key of the game servers, the user's shells (the
 * payment server's balance, "get_misc_info_finished" once asked for; the server's ShellChange,
 * "shells_changed"), the lucky draw reminder setting, the chosen discover tab, the Facebook account linked to the user (kept from the server's
 * FBInfoResponse, announced as "fb_info", or "fb_disconnect" once unlinked; the answer to a link is
 * posted as "fb_connect" with its status) and the games connected through it.
 */
public final class GameSession {
    /**
     * Created lazily by getInstance under the class lock; creating it is what registers the push
     * handlers.
     */
    private static GameSession instance;
    /**
     * Only touched by the static synchronized methods, so every access shares the class lock.
     */
    private static final List<GameConnection> CONNECTIONS = new ArrayList<GameConnection>();

    private GameSession() {
        NetworkState.getInstance().addHandler(FBInfoResponse.class, new MessageHandler<FBInfoResponse>() {
            @Override
            public void onMessage(FBInfoResponse info) {
                store(info);
            }
        });
        NetworkState.getInstance().addHandler(FBConnectResponse.class, new MessageHandler<FBConnectResponse>() {
            @Override
            public void onMessage(FBConnectResponse answer) {
                EventBus.getInstance().post("fb_connect", answer.status);
            }
        });
        NetworkState.getInstance().addHandler(ShellChange.class, new MessageHandler<ShellChange>() {
            @Override
            public void onMessage(ShellChange change) {
                // A push without a count stores 0 but still posts the raw null, so listeners of
                // shells_changed may receive null.
                setShellCount(change.shells == null ? 0 : change.shells);
                EventBus.getInstance().post("shells_changed", change.shells);
            }
        });
    }

    public static synchronized GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    void store(FBInfoResponse info) {
        AppState state = AppState.getInstance();
        // A null or zero status, or no token, counts as unlinked: only the stored token is
        // cleared, the other Facebook fields keep their old values, and fb_disconnect is posted.
        if (info.status == null || info.status == 0 || info.token == null) {
            state.putString("fb_token", null);
            EventBus.getInstance().post("fb_disconnect", null);
            return;
        }
        StringBuilder token = new StringBuilder();
        // The token arrives as characters and is joined into one string; e.g. ['a','b','c'] gives
        // "abc".
        for (Character c : info.token) {
            token.append(c.charValue());
        }
        state.putString("fb_token", token.toString());
        state.putString("fb_app_id", String.valueOf(info.appId));
        state.putString("fb_user_id", String.valueOf(info.FbId));
        // Expiry is stored in seconds as received, 0 when absent; getFacebookToken multiplies it
        // by 1000 to get milliseconds.
        state.putString("fb_expiry", String.valueOf(info.expiry == null ? 0 : info.expiry));
        EventBus.getInstance().post("fb_info", info);
    }

    /** The linked Facebook account's token (expired when it ran out), or null when none is linked. */
    public AccessToken getFacebookToken() {
        AppState state = AppState.getInstance();
        String token = state.getString("fb_token", null);
        // Only the token decides whether an account is linked; the other fields fall back to ""
        // and expiry to 0, which is a date at the epoch.
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // e.g. a stored expiry of 3600 becomes Date(3600000), one hour after the epoch.
        Date expiry = new Date(Long.parseLong(state.getString("fb_expiry", "0")) * 1000);
        return new AccessToken(token, state.getString("fb_app_id", ""), state.getString("fb_user_id", ""), null, null, null, expiry,
                null, null);
    }

    /** The linked Facebook account's name, as last read. */
    public String getFacebookName() {
        return AppState.getInstance().getString("fb_name", "");
    }

    public void setFacebookName(String name) {
        AppState.getInstance().putString("fb_name", name);
    }

    /** The user's own account name, or "" while the account (made through Facebook) has none yet. */
    public String getGasAccount() {
        return AppState.getInstance().getInt("username_status", 0) > 0 ? "" : AppState.getInstance().getAccount();
    }

    /** The Facebook user id linked to the user, or "" when none. */
    public String getConnectedAccount() {
        // Goes through getFacebookToken, so an empty stored token yields "" even while an old
        // fb_user_id is still stored.
        return getFacebookToken() == null ? "" : AppState.getInstance().getString("fb_user_id", "");
    }

    public static synchronized List<GameConnection> getGameConnections() {
        // Returns a copy, so callers can change it without affecting the stored list.
        return new ArrayList<GameConnection>(CONNECTIONS);
    }

    public static synchronized void setGameConnections(List<GameConnection> connections) {
        // Replaces the whole list with the given entries in order; later changes to the caller's
        // list do not reach the stored one.
        CONNECTIONS.clear();
        CONNECTIONS.addAll(connections);
    }

    static final String BALANCE_URL = "https://api.gamecenter.example/payment/balance?session_key=";

    /** The signed-in user's session key, as the game servers read it ("" when nobody is signed in). */
    public String getSessionKey() {
        return AppState.getInstance().getSessionKey();
    }

    /** The signed-in account's sign-in token ("" when none). */
    public String getUserToken() {
        return AppState.getInstance().getString("auth_key", "");
    }

    private static String userKey(String name) {
        // Appends the user id so each account keeps its own value; e.g. shells for user 42 is
        // stored under "shells_42".
        return name + "_" + AppState.getInstance().getUserId();
    }

    /** The user's shells, as last heard from the payment server. */
    public long getShellCount() {
        // An absent value reads as "0", so a user with no stored balance has 0 shells.
        return Long.parseLong(AppState.getInstance().getString(userKey("shells"), "0"));
    }

    void setShellCount(long shells) {
        AppState.getInstance().putString(userKey("shells"), String.valueOf(shells));
    }

    /** Asks the payment server for the user's shells; "get_misc_info_finished" tells of the answer. */
    public void requestShellCount() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the shells field of the JSON body. Any I/O or parse error, or a
                    // missing field, is logged and leaves the stored count unchanged.
                    setShellCount(new JsonParser().parse(HttpClient.get(BALANCE_URL + getSessionKey())).getAsJsonObject()
                            .get("shells").getAsLong());
                } catch (IOException | RuntimeException e) {
                    Logger.error(e);
                }
                // Posted after success and failure alike, so listeners should read getShellCount
                // rather than assume a new value arrived.
                EventBus.getInstance().post("get_misc_info_finished", null);
            }
        });
    }

    /** Whether the lucky draw reminds the user when the next spin is allowed. */
    public boolean isNotifyEnabled() {
        // Reminders default to on for a user with no stored setting.
        return getBoolean(userKey("lucky_draw_notify"), true);
    }

    public void setNotifyEnabled(boolean enabled) {
        putBoolean(userKey("lucky_draw_notify"), enabled);
    }

    /** Whether the reminder setting changed since it was last sent to the lucky draw server. */
    public boolean isNotifySettingDirty() {
        // Defaults to false: nothing counts as changed until setNotifySettingDirty(true) is
        // called.
        return getBoolean(userKey("lucky_draw_notify_dirty"), false);
    }

    public void setNotifySettingDirty(boolean dirty) {
        putBoolean(userKey("lucky_draw_notify_dirty"), dirty);
    }

    /**
     * Unlike the per-user accessors above, these use the key exactly as given, with no user id
     * appended.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return AppState.getInstance().getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        AppState.getInstance().putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return AppState.getInstance().getInt(key, defaultValue);
    }

    /** Keeps the account's chosen discover tab (read back as "discover_tab_" + account key). */
    public void setDefaultTab(int index) {
        // The key is built from AppConfig's account key, not from userKey's user id, so it never
        // matches a key built by userKey.
        AppState.getInstance().putInt("discover_tab_" + com.ixtefen.gamecenter.app.AppConfig.getInstance().getAccountKey(), index);
    }
}
