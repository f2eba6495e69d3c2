/*
 * Builds the views of the contacts screen and stores them on the activity. The RecyclerView, the
 * ContactsAdapter and both divider decorations are activity fields, which lets the search
 * listeners and the category callback reach them. Binding rebuilds the categories at once and then
 * asks BuddyManager to refresh. While the listeners are registered, "buddy_updated" and
 * "rename_category" events reach the activity's listeners.
 */
package com.ixtefen.gamecenter.ui.contacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.BuddyManager;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.control.recyclerview.DividerItemDecoration;
import com.ixtefen.gamecenter.ui.findbuddies.GGFindBuddiesActivity;
import com.ixtefen.gas.R;

/**
 * Content of the contacts screen: the category list, refreshed from the local buddies at once and
 * from the server's buddy list as it comes; the add item opens the buddy finder.
 */
final class ContactsView extends BBBaseActionView {
    private final GGContactsActivity activity;

    ContactsView(GGContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_common_recyclerview;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_contacts);
        activity.recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before any rebuild finishes, because CategoryLoadedCallback
        // skips its update while activity.adapter is null.
        activity.adapter = new ContactsAdapter(activity);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.itemDecoration = new DividerItemDecoration(getContext(), R.drawable.com_ixtefen_gamecenter_list_divider);
        activity.secondaryItemDecoration = new DividerItemDecoration(getContext(), R.drawable.com_ixtefen_gamecenter_list_divider_inset);
        // Only the plain divider is added here; ContactSearchExpandListener swaps in the inset
        // divider during a search.
        activity.recyclerView.addItemDecoration(activity.itemDecoration);
    }

    @Override
    public void bindData() {
        super.bindData();
        GGContactsActivity.reloadCategories(activity);
        BuddyManager.getInstance().refresh();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        activity.registerListener("buddy_updated", activity.eventListener);
        activity.registerListener("rename_category", activity.renameListener);
    }

    @Override
    public void unregisterListeners() {
        activity.unregisterListener("buddy_updated", activity.eventListener);
        activity.unregisterListener("rename_category", activity.renameListener);
        // Unregisters before calling super, the reverse of registerListeners, so the activity's
        // listeners stop receiving events first.
        super.unregisterListeners();
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            startActivity(GGFindBuddiesActivity.class);
        }
    }
}
