package com.ixtefen.gamecenter.manager;

import com.ixtefen.gamecenter.events.bus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The unread comment notifications of each game; -1 for a game whose count is not known (its
 * notification entry stays hidden). A change is posted as "comment_system.unread_notification_update"
 * with the game id.
 */
public final class CommentNotificationManager {
    public static final String UNREAD_UPDATE = "comment_system.unread_notification_update";
    private static final CommentNotificationManager INSTANCE = new CommentNotificationManager();
    private final Map<Long, Integer> unreadCounts = new ConcurrentHashMap<Long, Integer>();

    private CommentNotificationManager() {
    }

    public static CommentNotificationManager getInstance() {
        return INSTANCE;
    }

    public int getUnreadCount(long gameId) {
        Integer count = unreadCounts.get(gameId);
        return count == null ? -1 : count;
    }

    public void setUnreadCount(long gameId, int count) {
        Integer old = unreadCounts.put(gameId, count);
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
