/*
 * Caches game details at three levels: each instance's fields, a process-wide map by id, and the
 * game_info table. The constructor copies from the map or, failing that, from the table, and
 * remember seeds the map with the name, icon and address taken from lists. attach and register
 * either answer at once or call load. load fetches on the background executor, writes the table
 * and the map, copies the result into this instance and reports on the main thread. The transient
 * state and loaded flags never reach the table or Gson.
 */
package com.ixtefen.gamecenter.game.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.logging.core.Logger;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A game by its id: what the game server tells of it (name, icon, logo, package, download
 * address, size, version, description, guide and screenshots), kept in the game database
 * (GameDatabaseHelper) so that it shows offline too. The download state of the game's button is
 * kept with it while the app runs.
 */
@DatabaseTable(tableName = "game_info")
public class GameInfo {
    static final String DETAIL_URL = "https://api.gamecenter.example/games/detail?id=";
    /**
     * Shared by all instances and guarded by the class lock of the static synchronized helpers; an
     * entry from remember has loaded false until a fetch replaces it.
     */
    private static final Map<Long, GameInfo> KNOWN = new HashMap<Long, GameInfo>();

    @DatabaseField(id = true)
    @SerializedName("id")
    long id;
    @DatabaseField
    @SerializedName("name")
    String name;
    @DatabaseField
    @SerializedName("icon")
    String iconUrl;
    @DatabaseField
    @SerializedName("logo")
    String logoUrl;
    @DatabaseField
    @SerializedName("package")
    String packageName;
    @DatabaseField
    @SerializedName("url")
    String url;
    @DatabaseField
    @SerializedName("size")
    int size;
    @DatabaseField
    @SerializedName("version")
    int version;
    @DatabaseField
    @SerializedName("description")
    String description;
    @DatabaseField
    @SerializedName("guide")
    String guide;
    /** The screenshots' addresses, one a line (the server's list is read separately). */
    @DatabaseField
    @SerializedName("screenshot_lines")
    String screenshots;
    @DatabaseField
    @SerializedName("wifi")
    boolean needWifi;
    /**
     * -1 when no system download is known; copy only takes values above 0 from another instance.
     */
    @DatabaseField
    long downloadId = -1;
    /**
     * copy skips this field, so each instance keeps its own button state.
     */
    transient int state;
    /**
     * True once the details came from the server or the table; attach then answers without
     * loading, and setDownloadId saves only then.
     */
    transient boolean loaded;

    GameInfo() {
    }

    /** The game, with the details known of it (loaded while the app runs, else as the game database keeps them). */
    public GameInfo(long id) {
        this.id = id;
        GameInfo known = known(id);
        // A table hit is cached in the map with loaded set, so later instances for the same id
        // skip the query.
        if (known == null) {
            known = GameDatabaseHelper.getInstance().getMobileGameInfoDao().queryForId(id);
            if (known != null) {
                known.loaded = true;
                keep(known);
            }
        }
        // When neither the map nor the table knows the id, only id is set and getName falls back
        // to the id's digits.
        if (known != null) {
            copy(known);
        }
    }

    /** Keeps a game's name and icon address, from a list the server sent. */
    public static synchronized void remember(long id, String name, String iconUrl) {
        GameInfo game = KNOWN.get(id);
        if (game == null) {
            game = new GameInfo();
            game.id = id;
            KNOWN.put(id, game);
        }
        game.name = name;
        game.iconUrl = iconUrl;
    }

    /** As remember, with the game's download address (the games list's). */
    public static synchronized void remember(long id, String name, String iconUrl, String url) {
        // Calling the three-argument form first makes sure the entry exists, so the get below
        // never returns null.
        remember(id, name, iconUrl);
        KNOWN.get(id).url = url;
    }

    private static synchronized GameInfo known(long id) {
        return KNOWN.get(id);
    }

    private static synchronized void keep(GameInfo game) {
        KNOWN.put(game.id, game);
    }

    private void copy(GameInfo from) {
        name = from.name;
        iconUrl = from.iconUrl;
        logoUrl = from.logoUrl;
        packageName = from.packageName;
        url = from.url;
        size = from.size;
        version = from.version;
        description = from.description;
        guide = from.guide;
        screenshots = from.screenshots;
        needWifi = from.needWifi;
        // A missing id from the source never overwrites one this instance holds: with 42 here and
        // -1 in from, 42 stays.
        if (from.downloadId > 0) {
            downloadId = from.downloadId;
        }
        loaded = from.loaded;
    }

    /**
     * The listener gets this game once its details are known: at once when they are, else after
     * load.
     */
    public void attach(DataListener listener) {
        // A name from remember counts as known, so such a game is delivered at once, on the
        // caller's thread, without its other details.
        if (loaded || !TextUtils.isEmpty(name)) {
            listener.onDataLoaded(this, ErrorEvent.SUCCESS);
        } else {
            load(listener);
        }
    }

    /** As attach; true while the details are still being loaded for the listener. */
    public boolean register(DataListener listener) {
        // Computed before attach, so it tells whether attach went on to load.
        boolean loading = !loaded && TextUtils.isEmpty(name);
        attach(listener);
        return loading;
    }

    /**
     * Asks the game server for the game's details and keeps them in the game database; without an
     * answer the stored details serve. The listener hears on the main thread.
     */
    public void load(final DataListener listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ErrorEvent result = fetch();
                deliver(listener, result);
            }
        });
    }

    /**
     * Gets the details from the server, or else from the table; it returns SUCCESS in both cases
     * and NETWORK_ERROR only when neither has the game.
     */
    final ErrorEvent fetch() {
        try {
            JsonElement answer = new JsonParser().parse(HttpClient.get(DETAIL_URL + id));
            GameInfo fetched = new Gson().fromJson(answer, GameInfo.class);
            // The server's "screenshots" array is joined with newlines into the screenshot_lines
            // field: ["a.png","b.png"] gives "a.png\nb.png", and a missing array gives an empty
            // string.
            JsonArray shots = answer.getAsJsonObject().getAsJsonArray("screenshots");
            StringBuilder lines = new StringBuilder();
            for (int i = 0; shots != null && i < shots.size(); i++) {
                lines.append(i > 0 ? "\n" : "").append(shots.get(i).getAsString());
            }
            fetched.screenshots = lines.toString();
            fetched.loaded = true;
            // The local download id is carried over before the save, so the row keeps it whatever
            // the answer holds.
            fetched.downloadId = downloadId;
            // Saved to the table and cached in the map before being copied into this instance, so
            // constructors called later see the fresh details.
            GameDatabaseHelper.getInstance().getMobileGameInfoDao().createOrUpdate(fetched);
            keep(fetched);
            synchronized (this) {
                copy(fetched);
            }
            return ErrorEvent.SUCCESS;
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
        }
        // Without a fresh answer the stored row serves and counts as success; the map is left as
        // it was.
        GameInfo stored = GameDatabaseHelper.getInstance().getMobileGameInfoDao().queryForId(id);
        if (stored == null) {
            return ErrorEvent.NETWORK_ERROR;
        }
        stored.loaded = true;
        synchronized (this) {
            copy(stored);
        }
        return ErrorEvent.SUCCESS;
    }

    private void deliver(final DataListener listener, final ErrorEvent result) {
        // The listener is called on the main thread with this instance, whichever path fetch took.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataLoaded(GameInfo.this, result);
            }
        });
    }

    public long getId() {
        return id;
    }

    public String getName() {
        // Never empty: a game with no name shows its id, such as "7".
        return TextUtils.isEmpty(name) ? String.valueOf(id) : name;
    }

    /** The title of the game's screenshots (the image browser's caption). */
    public String getTitle() {
        return getName();
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getGuide() {
        return guide;
    }

    public List<String> getScreenshots() {
        // Returns a fresh list on each call, empty when there are no lines; split drops trailing
        // empty lines.
        return TextUtils.isEmpty(screenshots) ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(screenshots.split("\n")));
    }

    /** The images of the game's image browser: its screenshots. */
    public List<String> getImages() {
        return getScreenshots();
    }

    /**
     * The newest version of the game: the one of its details, or a newer one that the games'
     * update list (AppState "game_update", [{"id", "version"}, ...]) names.
     */
    public int getLatestVersion() {
        int latest = version;
        // The update list is read on every call; a missing or empty value leaves the version from
        // the details.
        String update = AppState.getInstance().getString("game_update", null);
        if (!TextUtils.isEmpty(update)) {
            try {
                for (JsonElement row : new JsonParser().parse(update).getAsJsonArray()) {
                    if (row.getAsJsonObject().get("id").getAsLong() == id) {
                        // This only raises the version: details version 3 and a row {"id": 5,
                        // "version": 4} for game 5 give 4, while a row with version 2 leaves 3.
                        latest = Math.max(latest, row.getAsJsonObject().get("version").getAsInt());
                    }
                }
            } catch (RuntimeException e) {
                Logger.error(e);
            }
        }
        return latest;
    }

    /** Whether the app can get the game: it has a download address. */
    public boolean isDownloadable() {
        return !TextUtils.isEmpty(url);
    }

    /** Whether the game's file may come down without the user's tap (then no installer opens): the app starts none. */
    public boolean isAutoDownloadAllowed() {
        return false;
    }

    /** Whether the game is downloaded on Wi-Fi only. */
    public boolean isNeedWifi() {
        return needWifi;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDownloadId() {
        return downloadId;
    }

    /** The system download of the game's file (-1 for none), kept with the game's details. */
    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        // The cached entry is updated too, so instances built later for this id see the download.
        GameInfo known = known(id);
        if (known != null) {
            known.downloadId = downloadId;
        }
        // Only loaded details are saved, so an instance built from a remember-only entry isn't
        // written to the table with empty fields.
        if (loaded) {
            GameDatabaseHelper.getInstance().getMobileGameInfoDao().createOrUpdate(this);
        }
    }

    /** The key its download is kept under: the download address. */
    public String getInstallKey() {
        return url;
    }

    public void loadIcon(ImageView view) {
        Picasso.with(view.getContext()).load(TextUtils.isEmpty(iconUrl) ? null : iconUrl).into(view);
    }

    public void loadLogo(ImageView view) {
        Picasso.with(view.getContext()).load(TextUtils.isEmpty(logoUrl)
                ? (TextUtils.isEmpty(iconUrl) ? null : iconUrl) : logoUrl).into(view);
    }

    /** The page of the game's details. */
    public String getDetailPage() {
        return DETAIL_URL + id;
    }
}
