package com.ixtefen.gamecenter.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtefen.gamecenter.R;

public abstract class GGBaseFragmentActivity extends BBBaseActionActivity {
    protected abstract Fragment createFragment();

    @Override
    protected final void buildUi(Bundle savedInstanceState) {
        super.buildUi(savedInstanceState);
        setContentView(R.layout.com_ixtefen_gamecenter_fragment_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Falls back to null when the intent has no "title" extra.
        getSupportActionBar().setTitle(getTitleText());
        Fragment fragment = createFragment();
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Added only on a fresh start; after a state restore the fragment manager re-adds it.
            // createFragment still runs, as it may also style the toolbar.
            transaction.add(R.id.layout_container, fragment);
            transaction.commit();
        }
    }

    protected CharSequence getTitleText() {
        return getIntent().getStringExtra("title");
    }
}
