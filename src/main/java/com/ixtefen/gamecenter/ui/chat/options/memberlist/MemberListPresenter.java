/*
 * Adapter and item click handler for the member list. The constructor attaches itself to the list,
 * subscribes to the source's update event and to buddy updates, and loads at once. Every event and
 * every filter change runs reload, which rebuilds the shown rows from the source's ids and the
 * user table. Ids missing from the table show as placeholders and are asked of the server once per
 * presenter. destroy must run to drop the bus subscriptions.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.network.request.TcpRequest;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.protocol.user.UserInfoListQuery$Builder;
import com.ixtefen.gamecenter.ui.contacts.ContactActions;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members (avatar and name) that match the search text, again as the server's answer
 * comes (and the records of members not yet known); a member opens the user's profile.
 */
public class MemberListPresenter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final MemberListDataSource source;
    private final List<AvatarLoader> members = new ArrayList<AvatarLoader>();
    /**
     * Holds the lower-cased search text, or null when there is no filter.
     */
    private String query;
    /** The members whose records were asked for (BuddyManager keeps the answer). */
    private final List<Integer> asked = new ArrayList<Integer>();
    /**
     * One object serves both subscriptions, so destroy unregisters the same listener it
     * registered.
     */
    private final EventListener updateListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            reload();
        }
    };

    MemberListPresenter(ListView list, MemberListDataSource source) {
        this.source = source;
        list.setAdapter(this);
        list.setOnItemClickListener(this);
        // Without a source nothing is subscribed and the list stays empty, though reload still
        // runs.
        if (source != null) {
            EventBus.getInstance().register(source.getUpdateEvent(), updateListener);
            EventBus.getInstance().register("buddy_updated", updateListener);
        }
        reload();
    }

    void filter(String text) {
        // Empty or null text clears the filter; otherwise matching ignores case, so "AN" becomes
        // "an" and matches a member named "Anna".
        query = TextUtils.isEmpty(text) ? null : text.toLowerCase();
        reload();
    }

    void reload() {
        members.clear();
        List<Integer> unknown = new ArrayList<Integer>();
        if (source != null) {
            for (Long userId : source.getMemberIds()) {
                AvatarLoader user = BBDatabaseHelper.getInstance().getUserDao().queryById(userId);
                // A member missing from the user table gets a placeholder row named by its id. It
                // is still listed and can be matched by its digits.
                if (user == null) {
                    unknown.add(userId.intValue());
                    user = new AvatarLoader();
                    user.userId = userId;
                    user.name = String.valueOf(userId);
                }
                String name = user.getNameByConvention();
                if (query == null || (name != null && name.toLowerCase().contains(query))) {
                    members.add(user);
                }
            }
        }
        notifyDataSetChanged();
        // Ids already asked are dropped, and asked only grows, so this presenter asks for each id
        // at most once. A later reload that finds the stored records shows them in place of the
        // placeholders.
        unknown.removeAll(asked);
        if (!unknown.isEmpty()) {
            asked.addAll(unknown);
            BuddyManager.getInstance();
            // The query takes int ids, narrowed from the Long member ids above.
            TcpRequest.sendMessage(new UserInfoListQuery$Builder().packetVersion(0).userIds(unknown).build());
        }
    }

    /**
     * Undoes the constructor's two subscriptions; until it runs, bus events keep reloading this
     * adapter.
     */
    public void destroy() {
        if (source != null) {
            EventBus.getInstance().unregister(source.getUpdateEvent(), updateListener);
            EventBus.getInstance().unregister("buddy_updated", updateListener);
        }
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public AvatarLoader getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user id becomes the row id, which onItemClick passes on to open that user's profile.
        return members.get(position).userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; the avatar and name are set again either
        // way.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, parent, false);
        AvatarLoader member = members.get(position);
        member.loadUserAvatar((ImageView) row.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar));
        ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).setText(member.getNameByConvention());
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactActions.openProfile(parent.getContext(), id);
    }
}
