/*
 * Keeps a per-game count of unread comment notifications in a concurrent map, filled lazily from
 * the server. getUnreadCount returns -1 for an unknown game and, the first time only, starts one
 * background request through ask; refreshUnreadCount forces another. Every count passes through
 * setUnreadCount, which posts UNREAD_UPDATE with the game id only when the value is new or
 * different, so listeners can re-read it with getUnreadCount.
 */
package com.ixtefen.gamecenter.manager;

import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.logging.core.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The unread comment notifications of each game; -1 for a game whose count is not known yet (its
 * notification entry stays hidden), which is then asked of the server once. A change is posted as
 * "comment_system.unread_notification_update" with the game id.
 */
public final class CommentNotificationManager {
    public static final String UNREAD_UPDATE = "comment_system.unread_notification_update";
    private static final CommentNotificationManager INSTANCE = new CommentNotificationManager();
    private final Map<Long, Integer> unreadCounts = new ConcurrentHashMap<Long, Integer>();
    /**
     * Games whose count has been requested; add returns true for one caller only, so concurrent
     * readers start a single request between them.
     */
    private final Set<Long> asked = Collections.synchronizedSet(new HashSet<Long>());

    private CommentNotificationManager() {
    }

    public static CommentNotificationManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount(final long gameId) {
        Integer count = unreadCounts.get(gameId);
        // Once asked, an unknown game keeps returning -1 with no new request until a failed
        // request removes it from asked.
        if (count == null && asked.add(gameId)) {
            ask(gameId);
        }
        return count == null ? -1 : count;
    }

    /** Asks the server for the game's unread count again (a screen that shows it keeps it fresh). */
    public void refreshUnreadCount(long gameId) {
        // Marked first so getUnreadCount calls made before the answer arrives do not send a second
        // request.
        asked.add(gameId);
        ask(gameId);
    }

    private void ask(final long gameId) {
        EventBus.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    setUnreadCount(gameId, CommentLogic.getInstance().getUnreadCount(gameId));
                } catch (IOException e) {
                    Logger.error(e);
                    // Dropping the id lets the next getUnreadCount ask again.
                    asked.remove(gameId);
                }
            }
        });
    }

    public void setUnreadCount(long gameId, int count) {
        Integer old = unreadCounts.put(gameId, count);
        // old is null for a game's first count, so a first value of 0 still notifies; a 3 stored
        // after a 3 posts nothing.
        if (old == null || old != count) {
            EventBus.getInstance().post(UNREAD_UPDATE, gameId);
        }
    }

    /** The game's notifications were seen: a known count goes to 0. */
    public void clearUnreadCount(long gameId) {
        if (unreadCounts.containsKey(gameId)) {
            setUnreadCount(gameId, 0);
        }
    }
}
