/*
 * Hosts the contact list for one category. createIntent packs the starting category id and the
 * list of category ids into extras. onCreateContent reads them back, creates a
 * CategoryListPresenter, then builds the list view, which reaches the presenter through the
 * package-visible field. onDestroy releases the presenter.
 */
package com.ixtefen.gamecenter.ui.contacts.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gas.R;

import java.util.ArrayList;

public class GGContactListActivity extends BBBaseActionActivity
{
    CategoryListPresenter presenter;

    public static Intent createIntent(Context context, int categoryId, ArrayList<Integer> categoryIds)
    {
        Intent intent = new Intent(context, GGContactListActivity.class);
        intent.putExtra("KEY_CATEGORY_ID", categoryId);
        intent.putIntegerArrayListExtra("KEY_CATEGORY_ARRAY_LIST", categoryIds);
        return intent;
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        // Without the id list extra, no presenter is created and no content view is set. That is
        // why onDestroy checks for null.
        if (intent.hasExtra("KEY_CATEGORY_ARRAY_LIST"))
        {
            // Falls back to 0 when no category id extra was supplied.
            int categoryId = intent.getIntExtra("KEY_CATEGORY_ID", 0);
            ArrayList<Integer> categoryIds = intent.getIntegerArrayListExtra("KEY_CATEGORY_ARRAY_LIST");
            presenter = new CategoryListPresenter(categoryId, false);
            setContentView(new GGContactListActivity$GGContactListView(this, this, categoryId, categoryIds));
        }
    }

    @Override
    protected void onDestroy()
    {
        if (presenter != null)
            presenter.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new ContactListSearchListener(this));
        MenuItemCompat.setOnActionExpandListener(searchItem, new ContactListExpandListener(this));
        return super.onCreateOptionsMenu(menu);
    }
}
