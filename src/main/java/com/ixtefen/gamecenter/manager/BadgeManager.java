/*
 * Badges live in the "badges" preferences file as key-to-count pairs, and prefix matching on the
 * keys gives both a screen's total and its clearing. The me, settings and account checks are sums
 * under fixed prefixes, so a new row's badge counts only if its key starts with one of them. The
 * chat figures come from elsewhere: a Prefs flag and the chat session's unread count.
 */
package com.ixtefen.gamecenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.Prefs;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;

import java.util.Map;

/**
 * The red-dot badges of the screens, kept by key ("facebook.games", "account.username", ...).
 * Visiting a screen clears its badges: clear(key) drops the badge of that key and of every key
 * under it.
 */
public final class BadgeManager {
    private static final BadgeManager INSTANCE = new BadgeManager();

    private BadgeManager() {
    }

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences preferences() {
        return AppRegistry.getContext().getSharedPreferences("badges", Context.MODE_PRIVATE);
    }

    public void clear(String key) {
        // The editor and the scanned map come from two preferences() calls; both read the same
        // named preferences.
        SharedPreferences.Editor editor = preferences().edit();
        for (Map.Entry<String, ?> badge : preferences().getAll().entrySet()) {
            // Matching is by plain string prefix, so clear("account.") drops "account.username"
            // but keeps a key such as "accounts".
            if (badge.getKey().startsWith(key)) {
                editor.remove(badge.getKey());
            }
        }
        // apply updates the in-memory values at once, so a getBadgeCount right after sees the
        // removal; the disk write follows later.
        editor.apply();
    }

    /** The badges under the key: the sum of their counts. */
    public int getBadgeCount(String key) {
        int count = 0;
        for (Map.Entry<String, ?> badge : preferences().getAll().entrySet()) {
            // Values that are not integers are skipped: "account.a"=2, "account.b"=1 and
            // "account.c"="x" give 3.
            if (badge.getKey().startsWith(key) && badge.getValue() instanceof Integer) {
                count += (Integer) badge.getValue();
            }
        }
        return count;
    }

    public boolean hasSettingsBadge() {
        return getBadgeCount("settings.") > 0;
    }

    public boolean hasAccountBadge() {
        return getBadgeCount("account.") > 0;
    }

    /** The me tab's badge: any badge of the rows it leads to. */
    public boolean hasMeBadge() {
        return hasSettingsBadge() || hasAccountBadge() || getBadgeCount("facebook.") > 0;
    }

    /** Whether the chat tab shows unread chats (the "chat_badge" setting, on by default). */
    public boolean isChatBadgeEnabled() {
        return Prefs.getInstance().getBoolean("chat_badge", true);
    }

    /** The unread messages of a chat session. */
    public int getUnreadCount(String sessionId) {
        // The session is used without a null check, so the id must name a session that getSession
        // can find.
        return ChatSessionManager.getInstance().getSession(sessionId).getUnreadCount();
    }
}
