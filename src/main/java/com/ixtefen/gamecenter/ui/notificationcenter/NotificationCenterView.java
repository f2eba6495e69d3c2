/*
 * A screen that lists the locally stored system messages, newest first, with a line of text and a
 * relative time in each row. The list is read from the database in initViews and read again on
 * each bus event, both through onEvent. onEvent refills the shared message list and notifies the
 * inner adapter. The adapter reads that same list, so the list view shows what the last query
 * returned. Registering and unregistering for the event follow the base view's listener lifecycle.
 */
package com.ixtefen.gamecenter.ui.notificationcenter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.SystemMessageInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The system messages of the local store, the latest first: what each tells (the user was removed
 * from a group or clan, a discussion is gone, or the server's own text) and when. A new one shows
 * as it comes ("on_system_message").
 */
public class NotificationCenterView extends BBBaseActionView implements EventListener {
    /**
     * The backing data shared with the adapter. It is refilled in place and never replaced, so the
     * adapter always reads the current rows.
     */
    private final List<SystemMessageInfo> messages = new ArrayList<SystemMessageInfo>();
    private final MessageAdapter adapter = new MessageAdapter();

    public NotificationCenterView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_notification_center;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_notifications);
        ListView list = (ListView) findViewById(R.id.com_ixtefen_gamecenter_notification_list);
        // The empty view shows when the query returns no rows.
        list.setEmptyView(findViewById(R.id.com_ixtefen_gamecenter_notification_empty));
        list.setAdapter(adapter);
        // Loads the rows once at setup with the same code a new message uses; the data argument is
        // not read.
        onEvent(null);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        EventBus.getInstance().register("on_system_message", this);
    }

    @Override
    public void unregisterListeners() {
        // Unregisters before the base cleanup, the reverse of the registration order.
        EventBus.getInstance().unregister("on_system_message", this);
        super.unregisterListeners();
    }

    /** Reads the system messages anew. */
    @Override
    public void onEvent(Object data) {
        messages.clear();
        try {
            // Sorted by creation time, newest first, with the notify id (descending) breaking
            // ties, so two messages from the same second keep a fixed order.
            messages.addAll(BBDatabaseHelper.getInstance().getSystemMessageDao().queryBuilder()
                    .orderBy("createTime", false).orderBy("notifyId", false).query());
        } catch (SQLException e) {
            // A database failure is rethrown unchecked, so it reaches the caller instead of
            // leaving an empty list.
            throw new IllegalStateException(e);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns a message into display text. The three known types put the message's name into their
     * string resource; any other type shows the message's own text, or an empty string when it has
     * none.
     */
    static String describe(Context context, SystemMessageInfo message) {
        switch (message.type) {
            case SystemMessageInfo.TYPE_GROUP_KICKED:
                return context.getString(R.string.com_ixtefen_gamecenter_label_sys_msg_title_group_kicked, message.name);
            case SystemMessageInfo.TYPE_CLAN_KICKED_OR_DISBANDED:
                return context.getString(R.string.com_ixtefen_gamecenter_label_sys_msg_title_clan_kicked_or_disbanded, message.name);
            case SystemMessageInfo.TYPE_DISCUSSION_GONE:
                return context.getString(R.string.com_ixtefen_gamecenter_label_discussion_no_longer_exists, message.name);
            default:
                return message.text == null ? "" : message.text;
        }
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public SystemMessageInfo getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The stored notify id serves as the row id.
            return getItem(position).notifyId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row view the list offers and inflates a new one only when none is given.
            View row = convertView != null ? convertView
                    : getInflater().inflate(R.layout.com_ixtefen_gamecenter_notification_item, parent, false);
            // createTime is held in seconds and is multiplied by 1000 because the relative time
            // formatter takes milliseconds; for example, 1500000000 becomes 1500000000000.
            SystemMessageInfo message = getItem(position);
            ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_notification_text)).setText(describe(getContext(), message));
            ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_notification_time)).setText(
                    DateUtils.getRelativeTimeSpanString(message.createTime * 1000));
            return row;
        }
    }
}
