/*
 * Blocked-users screen. userIds mirrors BlackList and is refilled once in initViews and then on
 * every blacklist_updated event; the inner Adapter renders each id with a stored name and an
 * unblock button. A tap only asks BlackList to unblock, so the list itself changes only when an
 * update event refills it.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.BlackList;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the user blocked, each with an unblock button; the list follows the server's answers
 * ("blacklist_updated").
 */
final class BlackListView extends BBBaseActionView implements EventListener {
    /**
     * Copy of the blacklist ids, owned by this view and read by the inner adapter.
     */
    private final List<Long> userIds = new ArrayList<Long>();
    private final Adapter adapter = new Adapter();

    BlackListView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_listview_common_inset;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_blacklist);
        ((ListView) contentView).setAdapter(adapter);
        // The direct call fills the list before any event arrives; the null data is not used.
        onEvent(null);
    }

    @Override
    public void registerListeners() {
        EventBus.getInstance().register("blacklist_updated", this);
    }

    @Override
    public void unregisterListeners() {
        EventBus.getInstance().unregister("blacklist_updated", this);
    }

    @Override
    public void onEvent(Object data) {
        userIds.clear();
        userIds.addAll(BlackList.getInstance().getUserIds());
        adapter.notifyDataSetChanged();
    }

    private final class Adapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return userIds.size();
        }

        @Override
        public Long getItem(int position) {
            return userIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The user id doubles as the row id.
            return userIds.get(position);
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // The click listener is set once per inflated row; recycled rows keep it and only get
            // a new tag.
            if (row == null) {
                row = getInflater().inflate(R.layout.com_ixtefen_gamecenter_blacklist_item, parent, false);
                row.findViewById(R.id.com_ixtefen_gamecenter_btn_unblock).setOnClickListener(this);
            }
            long userId = getItem(position);
            // Looks up the stored user on every bind; an unknown id shows its digits instead of a
            // name.
            AvatarLoader user = BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
            ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_name)).setText(user == null ? String.valueOf(userId)
                    : user.getNameByConvention());
            // The tag carries the row's current user id, which onClick reads, so a recycled button
            // unblocks the user it now shows.
            row.findViewById(R.id.com_ixtefen_gamecenter_btn_unblock).setTag(userId);
            return row;
        }

        @Override
        public void onClick(View button) {
            // Reads the Long tag set in getView.
            BlackList.getInstance().unblock((Long) button.getTag());
        }
    }
}
