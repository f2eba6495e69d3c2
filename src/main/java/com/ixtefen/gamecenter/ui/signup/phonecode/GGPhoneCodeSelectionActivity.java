/*
 * Activity, opened for a result, that shows a PhoneCodeSelectionView and adds a search action to
 * its options menu. Query text changes and the search item's expand and collapse events go to
 * listener objects that hold this activity.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.ixtefen.gamecenter.ui.signup.base.GGSignUpBaseActivity;
import com.ixtefen.gas.R;

public class GGPhoneCodeSelectionActivity extends GGSignUpBaseActivity {
    ViewLifecycle adapter;

    public static void start(Activity activity, int requestCode) {
        // A null activity starts nothing.
        if(activity!=null){
            Intent intent = new Intent(activity, GGPhoneCodeSelectionActivity.class);
            activity.startActivityForResult(intent, 17217);
        }
    }

    @Override
    protected final boolean isActionBarEnabled() {
        return true;
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(new PhoneCodeSelectionView(this, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The option_search menu must hold an action_search item whose action view is the support
        // SearchView, or the cast below fails.
        getMenuInflater().inflate(R.menu.option_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Ties the search view to the searchable settings registered for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchQueryTextListener(this));

        MenuItemCompat.setOnActionExpandListener(searchItem, new SearchExpandListener(this));

        return super.onCreateOptionsMenu(menu);
    }
}
