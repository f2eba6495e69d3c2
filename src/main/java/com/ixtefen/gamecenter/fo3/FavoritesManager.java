/*
 * Keeps the followed-player ids as one comma-joined string in the private "fo3" preferences file,
 * and reads it again on every call instead of caching it. Every public method is synchronized on
 * the single instance, so each read-modify-write in add or remove finishes before another call
 * starts.
 */
package com.ixtefen.gamecenter.fo3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtefen.gamecenter.app.AppRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch list: the players the user follows, in the order they were added, kept in the app's
 * preferences.
 */
public final class FavoritesManager {
    private static final String KEY = "watch_list";
    private static final FavoritesManager INSTANCE = new FavoritesManager();

    private FavoritesManager() {
    }

    public static FavoritesManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("fo3", Context.MODE_PRIVATE);
    }

    public synchronized boolean contains(int spid) {
        return getFavoriteSpids().contains(spid);
    }

    /** A copy of the watch list. */
    public synchronized List<Integer> getFavoriteSpids() {
        // Parses the stored string afresh: "12,7" gives [12, 7], and the empty default gives an
        // empty list. A non-numeric entry throws NumberFormatException.
        List<Integer> spids = new ArrayList<>();
        String stored = preferences().getString(KEY, "");
        if (!TextUtils.isEmpty(stored)) {
            for (String spid : stored.split(",")) {
                spids.add(Integer.valueOf(spid));
            }
        }
        return spids;
    }

    public synchronized void add(int spid) {
        List<Integer> spids = getFavoriteSpids();
        // Adding an id that is already present changes nothing, so the list holds no duplicates;
        // adding 3 to "12,7" saves "12,7,3".
        if (!spids.contains(spid)) {
            spids.add(spid);
            save(spids);
        }
    }

    public synchronized void remove(int spid) {
        List<Integer> spids = getFavoriteSpids();
        // Boxing the id makes this remove by value, where remove(int) would remove by index.
        // Nothing is written when the id was absent.
        if (spids.remove(Integer.valueOf(spid))) {
            save(spids);
        }
    }

    private void save(List<Integer> spids) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so the next read sees the new list.
        preferences().edit().putString(KEY, TextUtils.join(",", spids)).apply();
    }
}
