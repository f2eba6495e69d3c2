/*
 * Group list screen that runs normally or in a forwarding or chat-creating mode, chosen by intent
 * extras. The two factory methods build those intents. onCreateContent reads the flags into fields
 * and passes them to GroupListView. onCreateOptionsMenu uses the flags to pick the search-only
 * menu or the group menu. tabIds and tabTitles are parallel three-entry arrays.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

public class GGGroupListActivity extends BBBaseActionActivity
{
    /**
     * Parallel to tabTitles by index; the 82 given to GroupListView is the middle entry, paired
     * with the groups title.
     */
    static final int[] tabIds = { 
        83, 
        82, 
        81 };
    static final String[] tabTitles = new String[3];
    GroupListAdapter adapter;
    private boolean isForwarding = false;
    private boolean isCreatingChat = false;

    /**
     * Titles are resolved once when the class loads, so they do not follow later resource changes
     * while the process lives.
     */
    static
    {
        tabTitles[0] = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_clan);
        tabTitles[1] = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_groups);
        tabTitles[2] = ResourceUtils.getString(R.string.com_ixtefen_gamecenter_label_discussions);
    }

    public static Intent createForwardIntent(Context context, boolean forwarding)
    {
        Intent intent = new Intent(context, GGGroupListActivity.class);
        intent.putExtra("KEY_IS_FORWARDING", forwarding);
        return intent;
    }

    public static Intent createChatIntent(Context context, boolean forwarding)
    {
        Intent intent = createForwardIntent(context, forwarding);
        // A chat intent is the forward intent with the create-chat flag added, so both flags can
        // be set together.
        intent.putExtra("KEY_IS_CREATE_CHAT", true);
        return intent;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Depends on the flags set in onCreateContent. Either special mode gets the search-only
        // menu.
        if ((isForwarding) || (isCreatingChat))
            getMenuInflater().inflate(R.menu.option_search, menu);
        else
            getMenuInflater().inflate(R.menu.option_group, menu);
        SearchManager searchManager = (SearchManager)this.getSystemService(Context.SEARCH_SERVICE);
        // Both menu resources are expected to contain action_search, because its action view is
        // used unconditionally.
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The searchable configuration is looked up for this activity's own component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        searchView.setOnQueryTextListener(new GroupSearchListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        isForwarding = intent.getBooleanExtra("KEY_IS_FORWARDING", false);
        isCreatingChat = intent.getBooleanExtra("KEY_IS_CREATE_CHAT", false);
        setContentView(new GroupListView(this, this, 82, isForwarding, isCreatingChat));
    }
}
