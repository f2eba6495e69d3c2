/*
 * Singleton over the private "app_state" SharedPreferences file. Typed get and put helpers back
 * named accessors for the account, session, region, language, guest flag, update and splash JSON,
 * push action and other screen state. A session becomes active in two steps. setSession, or load
 * at the start, stores the account; restoreSession then opens that account's own database through
 * BBDatabaseHelper and sets the in-memory sessionActive flag. clearSession removes the stored
 * session keys and drops the flag.
 */
package com.ixtefen.gamecenter.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtefen.gamecenter.data.model.UpdateInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gxx.protocol.gson.SplashAdvInfo;
import com.ixtefen.wire.ByteString;

/**
 * The signed-in account and the app's stored state: session, region, update offer and the other
 * values the screens keep.
 */
public final class AppState {
    private static final AppState INSTANCE = new AppState();
    /**
     * Kept only in memory, so it is false after every process start until load or setSession runs;
     * volatile makes a change visible to other threads.
     */
    private volatile boolean sessionActive;

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the file up on every call, so AppRegistry.init must have run first.
     */
    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads through this SharedPreferences see the
        // new value at once.
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The language the user chose for the app ("" for the system's). */
    public String getLanguage() {
        return getString("language", "");
    }

    public String getRegion() {
        return getString("region", "");
    }

    public void setRegion(String region) {
        putString("region", region);
    }

    public long getUserId() {
        // A value of 0 stands for no signed-in account, and isLoggedIn relies on that.
        return preferences().getLong("user_id", 0L);
    }

    /** The session key of the signed-in account, in hex. */
    public String getSessionKey() {
        return getString("session_key", "");
    }

    public boolean isLoggedIn() {
        return getUserId() > 0;
    }

    public boolean isGuest() {
        // The stored guest flag counts only while no account is signed in.
        return !isLoggedIn() && getBoolean("guest", false);
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    /** The account's sign-in token, which signs the account in again without its password. */
    public ByteString getAuthKey() {
        String key = getString("auth_key", null);
        // A missing key gives null, not an empty ByteString.
        return key == null ? null : ByteString.of(key);
    }

    public String getAccount() {
        return getString("account", "");
    }

    /** Keeps the session that the server opened for an account, and opens its database. */
    public void setSession(String account, long userId, Integer[] sessionKey, ByteString authKey) {
        // Each element becomes at least two lowercase hex digits, so {1, 171} gives "01ab"; an
        // element above 255 takes more digits, and a null key stores "".
        StringBuilder key = new StringBuilder();
        if (sessionKey != null) {
            for (Integer b : sessionKey) {
                key.append(String.format("%02x", b));
            }
        }
        // commit writes to disk before returning, unlike the apply of the single-value setters; a
        // session always clears the guest flag, and a null authKey leaves getAuthKey returning
        // null.
        preferences().edit().putString("account", account).putLong("user_id", userId)
                .putString("session_key", key.toString()).putBoolean("guest", false)
                .putString("auth_key", authKey == null ? null : authKey.toString()).commit();
        restoreSession();
    }

    /** Drops the signed-in account's session, which the server ended; the account's name stays. */
    public void clearSession() {
        // Only the three session keys go, so isLoggedIn turns false while the account name and
        // other keys stay.
        preferences().edit().remove("user_id").remove("session_key").remove("auth_key").commit();
        sessionActive = false;
    }

    /** Takes up the stored session: opens the signed-in account's database. */
    public void restoreSession() {
        // Without a stored user id above zero, nothing is opened and sessionActive keeps its
        // value.
        if (isLoggedIn()) {
            // One database file per account: user 42 opens "user_42.db".
            BBDatabaseHelper.open(AppRegistry.getContext(), "user_" + getUserId() + ".db");
            sessionActive = true;
        }
    }

    /**
     * A numbered preference of the account ("" when unset); 1 holds the order of the buddy
     * categories, their ids separated by spaces.
     */
    public String getPreference(long key) {
        return getString("preference_" + key, "");
    }

    public UpdateInfo getUpdateInfo() {
        String json = getString("update_info", null);
        // The stored JSON is parsed anew with Gson on every call; a missing value gives null.
        return json == null ? null : new Gson().fromJson(json, UpdateInfo.class);
    }

    /** The splash ad config of the landing page (the ad screen shows one of its banners); null when none. */
    public SplashAdvInfo getSplashAdvInfo() {
        String json = getString("splash_adv", null);
        return json == null ? null : new Gson().fromJson(json, SplashAdvInfo.class);
    }

    /** Takes up the stored state at the start: the signed-in account's session. */
    public void load() {
        restoreSession();
    }

    /** Reads the state again in the sync process (the app's process keeps it). */
    public void sync() {
        load();
    }

    public void setDeviceToken(String token) {
        putString("device_token", token);
    }

    /** Browses without an account: home shows, the signed-in features ask for a login. */
    public void enterGuestMode(Context context) {
        // Does nothing while an account is signed in, so a signed-in user never becomes a guest.
        if (!isLoggedIn()) {
            putBoolean("guest", true);
        }
    }

    /** Whether the app should connect as home opens (set when a notification brought it up). */
    public boolean shouldConnectOnStart() {
        return getBoolean("connect_on_start", false);
    }

    public void resetConnectOnStart() {
        putBoolean("connect_on_start", false);
    }

    /** The tab that home should show next ("" when none is asked for). */
    public String getPendingTabTag() {
        return getString("pending_tab_tag", "");
    }

    /** The version code of the update the server offers, 0 when none. */
    public int getUpdateVersion() {
        UpdateInfo info = getUpdateInfo();
        // Reads and parses the update JSON on every call; with none stored the answer is 0.
        return info == null ? 0 : info.versionCode;
    }

    /** The action of the push notification that opened the app (1 chat, 2 me, 3 forum, 5-7 games), 0 when none. */
    public int getPushAction() {
        return getInt("push_action", 0);
    }

    public void setPushAction(int action) {
        putInt("push_action", action);
    }

    /** The forum page of the region, "" while the forum is off. */
    public String getForumUrl() {
        return getString("forum_url", "");
    }
}
