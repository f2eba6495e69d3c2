/*
 * Lists the user's clans, groups or discussions from the account database, one type at a time.
 * setType and filter both rebuild the rows through reload. Clan and group rows come from
 * GroupStore's membership ids, each looked up in its DAO, while discussion rows come from every
 * stored discussion. After that, only rows whose lower-cased name contains the query are kept.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.model.ClanInfo;
import com.ixtefen.gamecenter.model.DiscussionInfo;
import com.ixtefen.gamecenter.model.GroupInfo;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's clans (83), groups (82) or discussions (81), read from the account database, matched
 * against the search text.
 */
public class GroupListAdapter extends BaseAdapter {
    /** One row: list type, id and name. */
    public static final class Row {
        public final int type;
        public final long id;
        public final String name;

        Row(int type, long id, String name) {
            this.type = type;
            this.id = id;
            // A null name becomes "" so filtering can lower-case it without a null check.
            this.name = name == null ? "" : name;
        }
    }

    private final List<Row> rows = new ArrayList<Row>();
    /**
     * Stays 0 until setType is called. Any type other than clan or discussion falls into the group
     * branch.
     */
    private int type;
    private String query;

    void setType(int type) {
        this.type = type;
        reload();
    }

    void filter(String query) {
        // Unlike the buddy search, spaces are kept here, so "my clan" matches only names that
        // contain that exact text.
        this.query = TextUtils.isEmpty(query) ? null : query.toLowerCase();
        reload();
    }

    void reload() {
        BBDatabaseHelper helper = BBDatabaseHelper.getInstance();
        List<Row> all = new ArrayList<Row>();
        if (type == GroupStore.TYPE_CLAN) {
            for (Long id : GroupStore.getInstance().getMemberships(GroupStore.TYPE_CLAN)) {
                ClanInfo clan = helper.getClanInfoDao().queryForId(id.intValue());
                // A clan missing from the database still gets a row, named by its id, for example
                // "42".
                all.add(new Row(type, id, clan == null ? String.valueOf(id) : clan.name));
            }
        } else if (type == GroupStore.TYPE_DISCUSSION) {
            // Discussions come from queryForAll and not from GroupStore memberships.
            for (DiscussionInfo discussion : helper.getDiscussionInfoDAO().queryForAll()) {
                all.add(new Row(type, discussion.discussionId, discussion.name));
            }
        } else {
            for (Long id : GroupStore.getInstance().getMemberships(GroupStore.TYPE_GROUP)) {
                GroupInfo group = helper.getGroupInfoDao().queryForId(id.intValue());
                all.add(new Row(type, id, group == null ? String.valueOf(id) : group.name));
            }
        }
        rows.clear();
        for (Row row : all) {
            // Case-insensitive substring match; a null query keeps every row.
            if (query == null || row.name.toLowerCase().contains(query)) {
                rows.add(row);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the clan, group or discussion id.
        return rows.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, parent, false);
        // Reuses the buddy row layout with the avatar hidden; only the title is set.
        row.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).setText(rows.get(position).name);
        return row;
    }
}
