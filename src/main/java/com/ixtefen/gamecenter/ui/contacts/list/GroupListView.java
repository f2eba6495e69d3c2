/*
 * Screen content for browsing clans, groups and discussions. It creates the GroupListAdapter on
 * the activity and builds one tab for each entry of GGGroupListActivity.tabIds, tagged with that
 * id. Picking a tab switches the adapter's type. While the listener is registered,
 * "on_group_info_update" events reload the current tab. Tapping a row either returns the pick to
 * the caller or opens the matching options screen.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtefen.gamecenter.buddies.GroupStore;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.chat.options.GGChatOptionActivity;
import com.ixtefen.gas.R;

/**
 * Tabs of the user's clans, groups and discussions. A row opens the group's options; while
 * forwarding or creating a chat it is handed back to the caller instead (extras KEY_CHAT_TYPE and
 * KEY_CHAT_ID). The create item opens the group form.
 */
final class GroupListView extends BBBaseActionView implements AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {
    private final GGGroupListActivity activity;
    private final int initialTab;
    /**
     * True when the screen was opened for forwarding or for creating a chat; a tap then returns
     * the row instead of opening it.
     */
    private final boolean returnsPick;
    private final EventListener groupListener = new EventListener() {
        @Override
        public void onEvent(Object data) {
            // Reloads whatever type and query the adapter currently holds.
            activity.adapter.reload();
        }
    };

    GroupListView(GGGroupListActivity activity, Context context, int tab, boolean forwarding, boolean creatingChat) {
        super(context);
        this.activity = activity;
        this.initialTab = tab;
        this.returnsPick = forwarding || creatingChat;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_group_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_groups);
        activity.adapter = new GroupListAdapter();
        ListView list = (ListView) findViewById(R.id.com_ixtefen_gamecenter_group_list);
        list.setAdapter(activity.adapter);
        list.setOnItemClickListener(this);
        TabLayout tabs = (TabLayout) findViewById(R.id.com_ixtefen_gamecenter_group_tabs);
        for (int i = 0; i < GGGroupListActivity.tabIds.length; i++) {
            tabs.addTab(tabs.newTab().setText(GGGroupListActivity.tabTitles[i]).setTag(GGGroupListActivity.tabIds[i]),
                    GGGroupListActivity.tabIds[i] == initialTab);
        }
        tabs.addOnTabSelectedListener(this);
        // Loaded explicitly because the tab listener is attached only after the tabs are added, so
        // it never hears the selection of the initial tab.
        activity.adapter.setType(initialTab);
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        GroupStore.getInstance();
        EventBus.getInstance().register("on_group_info_update", groupListener);
    }

    @Override
    public void unregisterListeners() {
        // Unregisters before calling super, the reverse of the registration order.
        EventBus.getInstance().unregister("on_group_info_update", groupListener);
        super.unregisterListeners();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag set in initViews holds that tab's entry of tabIds, which is used as the adapter
        // type.
        activity.adapter.setType((Integer) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupListAdapter.Row row = activity.adapter.getItem(position);
        if (returnsPick) {
            // The result carries the row's type and id, and the screen closes right after so the
            // caller receives it.
            setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_CHAT_TYPE", row.type).putExtra("KEY_CHAT_ID", row.id));
            finishActivity();
        } else if (row.type == GroupStore.TYPE_GROUP) {
            GGChatOptionActivity.startGroupOptions(getContext(), row.id);
        } else if (row.type == GroupStore.TYPE_DISCUSSION) {
            GGChatOptionActivity.startDiscussionOptions(getContext(), row.id);
        } else {
            GGChatOptionActivity.startClanOptions(getContext(), row.id);
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_create) {
            startActivity(GGCreateGroupActivity.class);
        }
    }
}
