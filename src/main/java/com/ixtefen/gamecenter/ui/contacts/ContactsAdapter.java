/*
 * Drives the contacts RecyclerView in two modes: category mode reads the adapter's own copy of the
 * activity's built categories, and search mode reads the activity's filteredContacts directly. The
 * copy is replaced only through takeCategories, so the rows on screen stay fixed while a
 * background build refills the activity's list. Both modes inflate the same row layout. Each
 * holder stores the bound CategoryItem or BuddyInfo as the view's tag, and a click acts on the
 * type of that tag.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.model.BuddyInfo;
import com.ixtefen.gamecenter.ui.contacts.category.CategoryItem;
import com.ixtefen.gamecenter.ui.contacts.list.GGContactListActivity;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the contacts screen: the categories ("online/total"), or while searching the
 * matching buddies. A category opens its buddy list; a buddy opens the user's profile.
 */
final class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.RowHolder> {
    private final GGContactsActivity activity;
    /**
     * Private copy of activity.categories; the count and binding in category mode come from this
     * list and never from the list the loader edits.
     */
    private final List<CategoryItem> categories = new ArrayList<CategoryItem>();
    private boolean searching;
    /**
     * Current search text, set by ContactSearchListener and cleared on collapse;
     * CategoryLoadedCallback passes it back to filterContacts after each rebuild.
     */
    String query;

    ContactsAdapter(GGContactsActivity activity) {
        this.activity = activity;
    }

    /** Takes the categories that the loader built (call on the main thread). */
    void takeCategories() {
        categories.clear();
        categories.addAll(activity.categories);
    }

    void setSearching(boolean searching) {
        this.searching = searching;
        // Every row changes meaning when the mode changes, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searching ? activity.filteredContacts.size() : categories.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.com_ixtefen_gamecenter_contacts_list_item_buddy, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (searching) {
            BuddyInfo buddy = activity.filteredContacts.get(position);
            holder.bindBuddy(buddy);
        } else {
            holder.bindCategory(categories.get(position));
        }
    }

    final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView avatarView;
        private final TextView titleView;
        private final TextView statusView;

        RowHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.com_ixtefen_gamecenter_iv_contact_item_avatar);
            titleView = (TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_title);
            statusView = (TextView) itemView.findViewById(R.id.com_ixtefen_gamecenter_tv_contact_item_status);
            itemView.setOnClickListener(this);
        }

        void bindCategory(CategoryItem category) {
            // onClick reads this tag to choose between opening a category list and opening a
            // profile.
            itemView.setTag(category);
            // Category rows have no avatar. bindBuddy makes it visible again, which matters
            // because holders are reused across both modes.
            avatarView.setVisibility(View.GONE);
            titleView.setText(category.name);
            // Shows, for example, "3/10" for 3 buddies online out of 10.
            statusView.setText(category.onlineCount + "/" + category.totalCount);
        }

        void bindBuddy(BuddyInfo buddy) {
            itemView.setTag(buddy);
            avatarView.setVisibility(View.VISIBLE);
            com.ixtefen.gamecenter.model.AvatarLoader.loadUserAvatar(avatarView, buddy.userId, 0);
            titleView.setText(com.ixtefen.gamecenter.ui.contacts.list.ContactComparator.nameOf(buddy));
            statusView.setText(buddy.getDisplayStatus());
        }

        @Override
        public void onClick(View view) {
            Object row = view.getTag();
            if (row instanceof CategoryItem) {
                activity.startActivity(GGContactListActivity.createIntent(activity, ((CategoryItem) row).id,
                        activity.categoryIds));
            } else if (row instanceof BuddyInfo) {
                ContactActions.openProfile(activity, ((BuddyInfo) row).userId);
            }
        }
    }
}
