/*
 * Keeps one process-wide map from a key to the last item list; all access is synchronized, and the
 * lists are stored as the references given.
 */
package com.ixtefen.gamecenter.game.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The games tab's last list of items, by account key, so a tab shown again has its games before
 * the server answers; home drops it when it closes.
 */
public final class GameCacheManager {
    private static final GameCacheManager INSTANCE = new GameCacheManager();
    private final Map<String, List<?>> lists = new HashMap<String, List<?>>();

    private GameCacheManager() {
    }

    public static GameCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null when nothing was put for the key, or after a clear.
     */
    public synchronized List<?> get(String key) {
        return lists.get(key);
    }

    public synchronized void put(String key, List<?> items) {
        lists.put(key, items);
    }

    public synchronized void clear() {
        lists.clear();
    }

    /**
     * Same effect as clear().
     */
    public void release() {
        clear();
    }
}
