package com.ixtefen.gamecenter.ui.chat.session;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.model.SystemMessageInfo;
import com.ixtefen.gamecenter.network.MessageHandler;
import com.ixtefen.gamecenter.network.NetworkState;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.chat.S2C.Chat;
import com.ixtefen.gamecenter.protocol.chat.S2C.UserRecentChatList;
import com.ixtefen.gamecenter.protocol.notify.NotifyInfo;
import com.ixtefen.gamecenter.settings.ChatSettings;
import com.ixtefen.gamecenter.ui.chat.clan.ChatItemHandler;
import com.ixtefen.gamecenter.ui.chat.discussion.DiscussionChatDataSource;
import com.ixtefen.gamecenter.ui.chat.group.GroupChatDataSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The chat sessions by key; a session is made the first time its key is asked for, and the
 * sessions start anew when another account's store is opened. Knows the chat kinds, which session
 * is open on screen (a message for another one counts as unread), and takes the messages the
 * server held while the user was away (UserRecentChatList) and its notices (NotifyInfo, kept as
 * system messages).
 */
public final class ChatSessionManager {
    /** Told of each message that arrives for a session of the kind it was registered for. */
    public interface TypeListener {
        void onMessage(ChatSession session, IncomingMessage message);
    }

    private static final ChatSessionManager INSTANCE = new ChatSessionManager();
    private final Map<String, ChatSession> sessions = new HashMap<String, ChatSession>();
    private final Map<String, ChatChannel> channels = new HashMap<String, ChatChannel>();
    private final Map<String, TypeListener> listeners = new HashMap<String, TypeListener>();
    private final Set<String> entered = new HashSet<String>();
    private BBDatabaseHelper store;

    private ChatSessionManager() {
        ChatChannel[] kinds = {ChatSettings.getInstance(), DiscussionChatDataSource.getInstance(),
                GroupChatDataSource.getInstance(), ChatItemHandler.getInstance()};
        for (ChatChannel kind : kinds) {
            channels.put(kind.getPrefix(), kind);
        }
        NetworkState.getInstance().addHandler(UserRecentChatList.class, new MessageHandler<UserRecentChatList>() {
            @Override
            public void onMessage(UserRecentChatList message) {
                if (message.recentChatList != null) {
                    for (Chat chat : message.recentChatList) {
                        held(chat);
                    }
                }
            }
        });
        NetworkState.getInstance().addHandler(NotifyInfo.class, new MessageHandler<NotifyInfo>() {
            @Override
            public void onMessage(NotifyInfo message) {
                keepNotice(message);
            }
        });
    }

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized ChatSession getSession(String sessionKey) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper != store) {
            sessions.clear();
            entered.clear();
            store = helper;
        }
        ChatSession session = sessions.get(sessionKey);
        if (session == null) {
            session = new ChatSession(sessionKey);
            sessions.put(sessionKey, session);
        }
        return session;
    }

    ChatChannel channelOf(String prefix) {
        return channels.get(prefix);
    }

    public void register(String type, TypeListener listener) {
        synchronized (listeners) {
            listeners.put(type, listener);
        }
    }

    /** The session shows on screen: its messages are read as they come. */
    public synchronized void enterSession(String sessionKey) {
        entered.add(sessionKey);
    }

    public synchronized void leaveSession(String sessionKey) {
        entered.remove(sessionKey);
    }

    public synchronized void leaveAllSessions() {
        entered.clear();
    }

    private synchronized boolean isEntered(String sessionKey) {
        return entered.contains(sessionKey);
    }

    /** A message that arrived and was kept: into its session, unread unless it shows. */
    void deliver(String sessionKey, SessionMessage message) {
        ChatSession session = getSession(sessionKey);
        session.addMessage(message);
        if (!isEntered(sessionKey)) {
            session.addUnread();
        }
        recent(sessionKey);
        IncomingMessage incoming = new IncomingMessage(sessionKey, message);
        EventBus.getInstance().post("on_chat_received", incoming);
        TypeListener listener;
        synchronized (listeners) {
            listener = listeners.get(session.getPrefix());
        }
        if (listener != null) {
            listener.onMessage(session, incoming);
        }
    }

    /** A session's messages changed (a sent one was confirmed or refused). */
    void changed(ChatSession session) {
        EventBus.getInstance().post("on_chat_session_changed", session.getSessionKey());
    }

    /** Puts the session into the recent chats. */
    void recent(String sessionKey) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null) {
            return;
        }
        RecentInfo info = new RecentInfo();
        info.sessionId = sessionKey;
        try {
            helper.getRecentInfoDao().createOrUpdate(info);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private void held(Chat chat) {
        int type = chat.chatType == null ? -1 : chat.chatType;
        String prefix = type == Chat.CHAT_TYPE_BUDDY ? "chat" : type == Chat.CHAT_TYPE_CLAN ? "clan"
                : type == Chat.CHAT_TYPE_GROUP ? "group" : type == Chat.CHAT_TYPE_DISCUSSION ? "discussion" : null;
        ChatChannel channel = prefix == null ? null : channels.get(prefix);
        if (channel != null && chat.fromIdGroupId != null && chat.fromId != null) {
            channel.received(chat.fromIdGroupId.longValue(), chat.fromId, chat.msgId, chat.data, chat.attachment, chat.updateTime);
        }
    }

    private void keepNotice(NotifyInfo notice) {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        if (helper == null || notice.notifyId == null) {
            return;
        }
        SystemMessageInfo info = new SystemMessageInfo();
        info.notifyId = notice.notifyId;
        info.createTime = notice.createTime == null ? 0 : notice.createTime;
        info.type = notice.param1 == null ? 0 : notice.param1;
        info.targetId = notice.param2 == null ? 0 : notice.param2;
        info.name = notice.param3;
        info.text = notice.param4;
        helper.getSystemMessageDao().createOrUpdate(info);
        EventBus.getInstance().post("on_system_message", info);
    }
}
