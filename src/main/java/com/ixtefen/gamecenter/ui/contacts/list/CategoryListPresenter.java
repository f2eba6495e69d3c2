/*
 * Adapter and click handler for the buddy list of one category. Every change goes through reload:
 * a spinner pick, new search text or a "buddy_updated" event. reload reads all buddies from
 * BuddyManager, keeps those in the current category that pass the online and search filters, sorts
 * them with ContactComparator and refreshes the ListView. attach must be called before use because
 * it registers the event listener, and release must follow it to unregister that listener.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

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
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the buddy list of one category (online buddies first), follows the category spinner and
 * the search text, and refreshes when the buddies change. A buddy opens the user's profile.
 */
public class CategoryListPresenter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private int categoryId;
    /**
     * Fixed at construction; when true, offline buddies are never listed.
     */
    private final boolean onlineOnly;
    private final List<BuddyInfo> buddies = new ArrayList<BuddyInfo>();
    /**
     * Search text in lower case with spaces removed, or null when there is no filter.
     */
    private String query;
    private ListView listView;
    /**
     * Kept in a field so that release unregisters the same instance that attach registered.
     */
    private final BuddyUpdateListener buddyListener = new BuddyUpdateListener() {
        @Override
        public void onEvent(Object data) {
            reload();
        }
    };

    public CategoryListPresenter(int categoryId, boolean onlineOnly) {
        this.categoryId = categoryId;
        this.onlineOnly = onlineOnly;
    }

    public void attach(ListView listView, GGContactListActivity$GGContactListView view) {
        this.listView = listView;
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
        EventBus.getInstance().register("buddy_updated", buddyListener);
        reload();
    }

    public void release() {
        EventBus.getInstance().unregister("buddy_updated", buddyListener);
        listView = null;
    }

    void setCategory(int categoryId) {
        this.categoryId = categoryId;
        reload();
    }

    void filter(String query) {
        // Empty text clears the filter; "Ann Lee" becomes "annlee" before matching.
        this.query = TextUtils.isEmpty(query) ? null : query.toLowerCase().replace(" ", "");
        reload();
    }

    void reload() {
        List<BuddyInfo> all = new ArrayList<BuddyInfo>();
        // Each reload starts from a new empty list passed to BuddyManager, so nothing from the
        // previous result is carried over.
        BuddyManager.getInstance().loadBuddies(all);
        buddies.clear();
        for (BuddyInfo buddy : all) {
            // A buddy is kept only if all three tests pass; for example, an offline buddy in the
            // right category is dropped when onlineOnly is true.
            if (buddy.categoryId == categoryId && (!onlineOnly || buddy.isOnline())
                    && (query == null || buddy.match(query))) {
                buddies.add(buddy);
            }
        }
        Collections.sort(buddies, new ContactComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return buddies.size();
    }

    @Override
    public BuddyInfo getItem(int position) {
        return buddies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the buddy's user id, which onItemClick passes straight to the profile
        // screen.
        return buddies.get(position).userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView offers one and inflates a new row only
        // otherwise.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, parent, false);
        BuddyInfo buddy = buddies.get(position);
        AvatarLoader.loadUserAvatar((ImageView) row.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar),
                buddy.userId, 0);
        ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title)).setText(ContactComparator.nameOf(buddy));
        ((TextView) row.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_status)).setText(buddy.getDisplayStatus());
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.ixtefen.gamecenter.ui.contacts.ContactActions.openProfile(parent.getContext(), id);
    }
}
