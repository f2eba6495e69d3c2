/*
 * Adapter for the chat list and bus listener for the session. It keeps messages, a window onto the
 * end of the session's list whose length is shown. reload recomputes the window, and
 * notifyDataChanged reloads and redraws. A new message grows the window by one and showEarlier
 * grows it by PAGE. attachListView must come before showEarlier, and onResume and onDestroy pair
 * the bus registrations.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.events.bus.FullImageEvent;
import com.ixtefen.gamecenter.manager.UserInfoManager;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBBaseItemUIView;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBRichContentItemUIView;
import com.ixtefen.gamecenter.ui.chat.cell.view.BBTextItemUIView;
import com.ixtefen.gamecenter.ui.chat.cell.view.OnImageClickListener;
import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.RichContentMessage;
import com.ixtefen.gamecenter.ui.chat.session.ChatSession;
import com.ixtefen.gamecenter.ui.chat.session.IncomingMessage;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.control.list.BBRefreshableChatListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a chat screen's list with the session's messages, the latest PAGE of them first and PAGE
 * more each time the list is pulled at its top. Mine are on the right with their sending status,
 * the others' on the left (with the sender's name where the chat has several members). A text
 * that is one sticker shows as the sticker, a picture message as its picture. While resumed it
 * follows the session: a message that comes while the list is not at its end goes to the listener
 * (the new message banner).
 */
public class ChatViewHost extends BaseAdapter implements EventListener {
    /**
     * Rows added per pull, and the number shown at first.
     */
    static final int PAGE = 20;
    /**
     * A view type is TEXT or RICH plus 1 for my own messages, giving 0 to 3.
     */
    private static final int TEXT = 0;
    private static final int RICH = 2;
    protected final ChatSession session;
    private BBRefreshableChatListView listView;
    private HostListener listener;
    private List<SessionMessage> messages = new ArrayList<SessionMessage>();
    /**
     * How many of the latest messages the window covers; it only grows.
     */
    private int shown = PAGE;

    public ChatViewHost(ChatSession session) {
        this.session = session;
    }

    /** Whether others' messages show the sender's name. */
    protected boolean showsSenderNames() {
        return true;
    }

    public void attachListView(BBRefreshableChatListView list) {
        listView = list;
        // Reloaded before setAdapter so the list's first count is already right.
        reload();
        list.setAdapter(this);
    }

    public void setListener(HostListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        reload();
        notifyDataSetChanged();
    }

    private void reload() {
        List<SessionMessage> all = session.getMessages();
        // subList is a view of the session's list. Example: 50 messages with shown 20 give rows 30
        // to 49; shown 60 gives all 50.
        messages = all.subList(Math.max(0, all.size() - shown), all.size());
    }

    /** Shows PAGE earlier messages, keeping the rows in view where they were. */
    public void showEarlier() {
        int before = messages.size();
        shown += PAGE;
        notifyDataChanged();
        // Example: 20 rows before and 40 after, so selecting row 20 puts the row that was on top
        // back on top. Needs an attached list.
        listView.setSelection(messages.size() - before);
    }

    public void scrollToBottom() {
        if (listView != null) {
            // Guarded because onDestroy drops the list.
            listView.setSelection(getCount() - 1);
        }
    }

    public void onResume() {
        EventBus.getInstance().register("on_chat_received", this);
        EventBus.getInstance().register("on_chat_session_changed", this);
        // Catches up with messages that came while paused.
        notifyDataChanged();
    }

    public void onDestroy() {
        EventBus.getInstance().unregister("on_chat_received", this);
        EventBus.getInstance().unregister("on_chat_session_changed", this);
        listView = null;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof IncomingMessage && session.getSessionKey().equals(((IncomingMessage) data).getSessionKey())) {
            // Measured before the reload, while the list's count does not yet include the new
            // message.
            boolean atEnd = listView == null || listView.getLastVisiblePosition() >= listView.getCount() - 1;
            // Grows the window by one so the new message does not push the oldest shown one out.
            shown++;
            notifyDataChanged();
            if (atEnd) {
                scrollToBottom();
            } else if (listener != null) {
                listener.onNewMessage((IncomingMessage) data);
            }
        } else if (session.getSessionKey().equals(data)) {
            notifyDataChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public SessionMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        SessionMessage message = getItem(position);
        // 1 when the sender is the current user.
        int side = message.getSenderId() == AppState.getInstance().getUserId() ? 1 : 0;
        // Example: my picture gives RICH plus 1, that is 3; another user's text gives 0.
        return ("img".equals(message.getType()) || sticker(message) != null ? RICH : TEXT) + side;
    }

    /** The sticker that a text of one sticker code stands for, or null. */
    private static StickerItem sticker(SessionMessage message) {
        String text = message.getContent();
        // A text of exactly 33 characters whose first char has code 0 is looked up by the rest; an
        // unknown code gives null, and the message shows as text.
        return "text".equals(message.getType()) && text.length() == 33 && text.charAt(0) == 0
                ? StickerManager.getInstance().find(text.substring(1)) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SessionMessage message = getItem(position);
        int type = getItemViewType(position);
        // Odd types are my own messages.
        int alignment = type % 2 == 1 ? Gravity.RIGHT : Gravity.LEFT;
        // A recycled row always has this row's type, since the list recycles views per type.
        BBBaseItemUIView row = (BBBaseItemUIView) convertView;
        if (type < RICH) {
            if (row == null) {
                row = new BBTextItemUIView(parent.getContext(), alignment);
            }
            ((BBTextItemUIView) row).setText(new ChatMessage(message));
        } else {
            if (row == null) {
                row = new BBRichContentItemUIView(parent.getContext(), alignment);
            }
            BBRichContentItemUIView rich = (BBRichContentItemUIView) row;
            StickerItem sticker = sticker(message);
            RichContentMessage content = new RichContentMessage();
            content.add(sticker != null ? sticker : new ImageMessage(message));
            // Cleared first so a recycled row does not keep earlier content.
            rich.clearViews();
            rich.setRichContent(content);
            rich.setOnImageClickListener(new OnImageClickListener() {
                @Override
                public void onImageClick(BBRichContentItemUIView view, int index) {
                    // The session key, message id and tapped index identify the picture for the
                    // full view.
                    EventBus.getInstance().post("on_image_display",
                            new FullImageEvent(new Object[]{session.getSessionKey(), message.getMsgId(), index}));
                }
            });
        }
        row.setAvatar(0, (int) message.getSenderId());
        if (alignment == Gravity.RIGHT) {
            // My messages show their sending status; others' messages show the sender's name only
            // when the host allows it.
            row.setSendingStatus(message.getStatus());
        } else if (showsSenderNames()) {
            row.showNameView();
            row.setName(UserInfoManager.getInstance().getUserInfo(message.getSenderId()).getNameByConvention());
        }
        return row;
    }
}
