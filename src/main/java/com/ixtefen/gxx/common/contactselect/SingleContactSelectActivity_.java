/*
 * Wires the single-contact selection screen to the AndroidAnnotations view notifier, its intent
 * extras and its search menu, and provides a builder for starting it. onCreate registers this
 * activity with its own notifier and loads the preselected ids, then restores the previous
 * notifier after super.onCreate. Each setContentView overload fires the notifier, and
 * onViewChanged binds the list and empty views before calling loadContacts. IntentBuilder chooses
 * how to start the screen for a result depending on whether a support fragment, a platform
 * fragment or an activity is available.
 */
package com.ixtefen.gxx.common.contactselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gas.R;

public final class SingleContactSelectActivity_ extends BaseSingleContactSelectActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The swap keeps the registration made in initialize on this activity's notifier and is
        // undone once super.onCreate returns.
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
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadExtras();
    }


    /**
     * Notifies after the content is set so the lookups in onViewChanged find the views; every call
     * repeats the lookups and loadContacts.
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


    /**
     * Entry point for callers: configure the returned builder, then start the screen with it.
     */
    public static SingleContactSelectActivity_.IntentBuilder intentBuilder(Context context) {
        return new SingleContactSelectActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The fields are assigned before loadContacts so it can use them; either is null when the
        // layout lacks its id.
        super.recyclerView = (android.support.v7.widget.RecyclerView) hasViews.internalFindViewById(R.id.recycler_list);
        super.emptyView = (android.widget.TextView) hasViews.internalFindViewById(R.id.empty_view);
        loadContacts();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.option_search, menu);
        // The search item is kept for the base class; it is null if the menu resource has no
        // action_search.
        super.searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<SingleContactSelectActivity_.IntentBuilder> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;


        public IntentBuilder(Context context) {
            super(context, SingleContactSelectActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so the screen is
                // started normally and requestCode is not used.
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
    /**
     * Reads only the preselected ids; without the key or with no extras the field keeps its value.
     */
    private void loadExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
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
}
