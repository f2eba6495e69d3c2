/*
 * Opens a member list screen for a group, discussion or clan. The three public starters pass an
 * id, a numeric type code and a title string resource to launch, which puts them in the intent.
 * onCreateContent reads them back with defaults, picks the matching data source, sends a members
 * request for groups and clans, and shows a MemberListView with the chosen title. The options menu
 * hooks a search view to this activity through query and expand listeners. onDestroy releases the
 * presenter, if one has been set, before the base teardown.
 */
package com.ixtefen.gamecenter.ui.chat.options.memberlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.network.request.clan.ClanMembersRequest;
import com.ixtefen.gamecenter.network.request.group.GroupMembersRequest;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

public class GGMemberListActivity extends BBBaseActionActivity
{

    /**
     * Does nothing when context is null, so callers may pass a context that might be absent
     * without checking it first.
     */
    private static void launch(Context context, long id, int i, int j)
    {
        if (context != null)
        {
            Intent intent = new Intent(context, GGMemberListActivity.class);
            intent.putExtra("KEY_ID", id);
            intent.putExtra("KEY_TYPE", i);
            intent.putExtra("KEY_TITLE_RES_ID", j);
            context.startActivity(intent);
        }
    }

    public static void startClanMembers(Context context, long clanId)
    {
        launch(context, clanId, 51, R.string.com_ixtefen_gamecenter_label_clan_members);
    }

    public static void startDiscussionMembers(Context context, long discussionId)
    {
        launch(context, discussionId, 50, R.string.com_ixtefen_gamecenter_label_discussion_members);
    }

    public static void startGroupMembers(Context context, long groupId)
    {
        launch(context, groupId, 49, R.string.com_ixtefen_gamecenter_label_group_members);
    }

    MemberListPresenter presenter;

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        int j = R.string.com_ixtefen_gamecenter_label_members;
        long id = 0L;
        Intent intent = getIntent();
        // With no intent, the defaults are type 49 (group), id 0 and the generic members title.
        int i = 49;
        if (intent != null)
        {
            id = intent.getLongExtra("KEY_ID", 0L);
            i = intent.getIntExtra("KEY_TYPE", 49);
            j = intent.getIntExtra("KEY_TITLE_RES_ID", R.string.com_ixtefen_gamecenter_label_members);
        }
        // Any type code other than 49, 50 or 51 leaves this null, and the view is then built with
        // a null data source.
        MemberListDataSource memberlistdatasource = null;
        // 49: group, 50: discussion, 51: clan
        switch (i)
        {
        case 49:
            // The long id is cast to int, which keeps only its low 32 bits, so a group id above
            // the int range would not match.
            memberlistdatasource = new GroupMemberDataSource((int)id);
            (new GroupMembersRequest()).send((int)id);
            break;

        case 50:
            // Discussions keep the full long id, and no network request is started for them here.
            memberlistdatasource = new DiscussionMemberDataSource(id);
            break;

        case 51:
            memberlistdatasource = new ClanMemberDataSource((int)id);
            (new ClanMembersRequest()).send((int)id);
            break;

        default:
            break;
        }
        setContentView(new MemberListView(this, this, memberlistdatasource, j));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_search, menu);
        MenuItem menuitem = menu.findItem(R.id.action_search);
        SearchView searchview = (SearchView)MenuItemCompat.getActionView(menuitem);
        // The query listener and the expand listener both receive this activity, so filtering can
        // be driven from the open search field.
        searchview.setOnQueryTextListener(new MemberQueryTextListener(this));
        MenuItemCompat.setOnActionExpandListener(menuitem, new MemberActionExpandListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        // presenter is not assigned in this class, so it may still be null at teardown.
        if (presenter != null)
        {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
