package com.ixtefen.gamecenter.ui.chat.session;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.UnreadCountInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation (key "chat.&lt;user id&gt;", "group.&lt;id&gt;", ...), oldest
 * first: those of the local store, read when the session is first used, and those that come after.
 */
public class ChatSession {
    private final String sessionKey;
    private final List<SessionMessage> messages = new ArrayList<SessionMessage>();
    private boolean loaded;

    public ChatSession(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /** The kind of chat: the key's part before the dot. */
    public String getPrefix() {
        int dot = sessionKey.indexOf('.');
        return dot < 0 ? sessionKey : sessionKey.substring(0, dot);
    }

    /** The id of the buddy, discussion, group or clan that the session is with (0 when none). */
    public long getTargetId() {
        try {
            return Long.parseLong(sessionKey.substring(sessionKey.indexOf('.') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getBuddyId() {
        return getTargetId();
    }

    /** The name of the buddy, discussion, group or clan. */
    public String getTitle() {
        ChatChannel channel = ChatSessionManager.getInstance().channelOf(getPrefix());
        return channel == null ? "" : channel.titleOf(getTargetId());
    }

    /** Adds a message, unless the store (read now if it wasn't yet) had it already. */
    public synchronized void addMessage(SessionMessage message) {
        load();
        for (SessionMessage known : messages) {
            if (message.getMsgId() != 0 && known.getMsgId() == message.getMsgId()) {
                return;
            }
        }
        messages.add(message);
    }

    /** A copy, so the caller may walk it while messages arrive. */
    public synchronized List<SessionMessage> getMessages() {
        load();
        return new ArrayList<SessionMessage>(messages);
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ChatChannel channel = ChatSessionManager.getInstance().channelOf(getPrefix());
        if (channel != null) {
            messages.addAll(0, channel.load(getTargetId()));
        }
    }

    /** The messages that came while the session was not open. */
    public int getUnreadCount() {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        UnreadCountInfo info = helper == null ? null : helper.getUnreadCountInfoDao().queryForId(sessionKey);
        return info == null ? 0 : info.count;
    }

    void addUnread() {
        setUnread(getUnreadCount() + 1);
    }

    /** Marks every message read; "on_unread_count_change" tells the badges. */
    public void resetUnreadState() {
        if (getUnreadCount() != 0) {
            setUnread(0);
        }
    }

    private void setUnread(int count) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null) {
            return;
        }
        UnreadCountInfo info = new UnreadCountInfo();
        info.sessionId = sessionKey;
        info.count = count;
        helper.getUnreadCountInfoDao().createOrUpdate(info);
        EventBus.getInstance().post("on_unread_count_change", sessionKey);
    }
}
