/*
 * Wires the multi-contact selection screen to the AndroidAnnotations view notifier, its intent
 * extras and its options menu. In onCreate the activity reads its extras and registers itself
 * while its own notifier is current, then restores the previous notifier after super.onCreate.
 * Every setContentView overload fires the notifier once the content is in place, which calls
 * onViewChanged and so loadContacts. The confirm menu item is kept in confirmItem, and pressing it
 * calls confirm.
 */
package com.ixtefen.gxx.common.contactselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gas.R;

public final class MultiContactsSelectActivity_ extends BaseMultiContactsSelectActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // initialize must run while this notifier is current so the registration lands on it and
        // not on another object's notifier; restoring afterwards keeps the swap local to this
        // onCreate.
        final org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    private void initialize(Bundle savedInstanceState) {
        loadExtras();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }


    /**
     * Notifies only after super.setContentView, so the views exist when onViewChanged runs; each
     * call, not just the first, triggers loadContacts again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.option_select, menu);
        // Keeps the menu item for the base class; it is found after inflation, so it is non-null
        // only when the menu resource contains action_confirm.
        super.confirmItem = menu.findItem(R.id.action_confirm);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_confirm: {
                confirm();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Only keys present in the extras overwrite fields; missing keys leave the fields at their
     * current values, and a null extras bundle changes nothing.
     */
    private void loadExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("EXTRA_SHOW_GROUPS")) {
                this.showGroups = ((boolean) extras_.getBoolean("EXTRA_SHOW_GROUPS"));
            }
            if (extras_.containsKey("EXTRA_SHOW_TAGS")) {
                this.showTags = ((boolean) extras_.getBoolean("EXTRA_SHOW_TAGS"));
            }
            if (extras_.containsKey("EXTRA_TITLE")) {
                this.title = ((java.lang.String) extras_.getString("EXTRA_TITLE"));
            }
            if (extras_.containsKey("EXTRA_MAX_COUNT")) {
                this.maxCount = ((int) extras_.getInt("EXTRA_MAX_COUNT"));
            }
            if (extras_.containsKey("EXTRA_PRESELECTED_IDS")) {
                this.preselectedIds = extras_.getLongArray("EXTRA_PRESELECTED_IDS");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        loadContacts();
    }
}
