/*
 * List adapter for recent chats. bind attaches it to a ListView, subscribes to four bus events and
 * loads the list; every event or filter change rebuilds the session list from RecentChatManager
 * and ChatSessionManager and notifies the list. release unsubscribes and drops the fragment, and
 * item clicks need the fragment still set. showSession and openSession are static and use no
 * adapter state.
 */
package com.ixtefen.gamecenter.ui.recent;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.manager.RecentChatManager;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.RecentInfo;
import com.ixtefen.gamecenter.ui.chat.GGChatActivity;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.ChatSessionManager;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gamecenter.ui.recent.item.GGRecentChatBuddyItemView;
import com.ixtefen.gas.R;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The recent chats of the account's store, as rows with the chat's name, picture, unread count
 * and last message with its time; a search text keeps the chats whose name holds it. A tapped row
 * opens its chat. The list follows arriving messages and read marks while it is bound.
 */
public class RecentChatAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, EventListener {
    /**
     * Any of these topics triggers a full reload; the event payload is not inspected.
     */
    private static final String[] EVENTS = {"on_chat_received", "on_unread_count_change", "on_chat_session_changed",
            "on_group_info_update"};
    private final List<ChatSession> sessions = new ArrayList<ChatSession>();
    /**
     * Trimmed, lower-cased search text; empty means no filtering.
     */
    private String query = "";
    /**
     * Set by bind and cleared by release; click handling takes its launching context from it.
     */
    private Fragment fragment;

    public void bind(ListView list, Fragment fragment) {
        this.fragment = fragment;
        list.setAdapter(this);
        list.setOnItemClickListener(this);
        for (String event : EVENTS) {
            EventBus.getInstance().register(event, this);
        }
        reload();
    }

    public void release() {
        for (String event : EVENTS) {
            EventBus.getInstance().unregister(event, this);
        }
        fragment = null;
    }

    public void filter(String text) {
        // A null text clears the filter; "  Ana " becomes "ana", which matches a chat titled
        // "Banana Club". Locale.ROOT keeps lower-casing the same whatever the device language is.
        query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        reload();
    }

    @Override
    public void onEvent(Object data) {
        reload();
    }

    private void reload() {
        // The list is rebuilt from scratch each time, in the manager's order; a null recent list
        // leaves it empty.
        sessions.clear();
        List<RecentInfo> recent = RecentChatManager.getInstance().getRecentList();
        if (recent != null) {
            for (RecentInfo info : recent) {
                ChatSession session = ChatSessionManager.getInstance().getSession(info.getSessionId());
                // Case-insensitive substring match on the session title.
                if (query.isEmpty() || session.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                    sessions.add(session);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public ChatSession getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay stable across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are cast to GGRecentChatBuddyItemView, the only row type this adapter
        // creates.
        GGRecentChatBuddyItemView row = convertView == null ? new GGRecentChatBuddyItemView(parent.getContext())
                : (GGRecentChatBuddyItemView) convertView;
        showSession(row, getItem(position));
        return row;
    }

    /** A chat as a recent chat row: its name, picture, unread mark, last message (of a picture, no text) and its time. */
    public static void showSession(GGRecentChatBuddyItemView row, ChatSession session) {
        row.setTitle(session.getTitle());
        row.setBadgeText(session.getUnreadCount());
        List<SessionMessage> messages = session.getMessages();
        // Only the newest message is shown; a session with no messages gets empty text and an
        // empty time.
        SessionMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        // Non-text messages show no preview text but still set the time.
        row.setSecondaryText(last == null || !"text".equals(last.getType()) ? "" : last.getContent());
        row.setTimestamp(last == null ? "" : DateUtils.getRelativeTimeSpanString(last.getTime()).toString());
        row.setTagIcon(0);
        // Only one-to-one chats load a user avatar by target id; every other kind uses the group
        // icon.
        if ("chat".equals(session.getPrefix())) {
            AvatarLoader.loadUserAvatar(row.getAvatarPlaceholder(), session.getTargetId(), 0);
        } else {
            row.getAvatarPlaceholder().setImageResource(R.drawable.com_ixtefen_gamecenter_icon_group_avatar);
        }
    }

    /** Opens the chat of the session; forwarding: for the forward of the chat clipboard's item. */
    public static void openSession(Context context, ChatSession session, boolean forwarding) {
        long targetId = session.getTargetId();
        String kind = session.getPrefix();
        // The session kind comes from the prefix; any prefix other than chat, discussion or group
        // opens a clan chat, and group and clan ids are narrowed to int.
        if ("chat".equals(kind)) {
            GGChatActivity.openBuddyChatForwarding(context, targetId, forwarding);
        } else if ("discussion".equals(kind)) {
            GGChatActivity.openDiscussionChatForwarding(context, targetId, forwarding);
        } else if ("group".equals(kind)) {
            GGChatActivity.openGroupChatForwarding(context, (int) targetId, forwarding);
        } else {
            GGChatActivity.openClanChatForwarding(context, (int) targetId, forwarding);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openSession(fragment.getActivity(), getItem(position), false);
    }
}
