/*
 * Concrete contacts activity that binds views and menus onto ContactsActivity. Its onCreate makes
 * its own OnViewChangedNotifier current while the superclass runs, so any setContentView call
 * during that time reaches onViewChanged. onViewChanged looks up the list and empty views and then
 * calls initViews. The options menu supplies the search item and the add action, and IntentBuilder
 * starts this activity from a support fragment.
 */
package com.ixtefen.gxx.contacts;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGContactsActivity_
    extends ContactsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before super.onCreate, where the layout is set. The previous notifier
        // is restored afterwards, so other components keep theirs.
        OnViewChangedNotifier previousSavedInstanceHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        annotationHelper.replaceNotifier(previousSavedInstanceHelper);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initInjection(Bundle savedInstanceState) {
        // Registers on the notifier made current just above, rather than on annotationHelper
        // directly.
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so views are rebound whichever variant is used.
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static GGContactsActivity_.IntentBuilder builderFor(Fragment fragment) {
        return new GGContactsActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Both views are looked up before initViews, which runs again after every content change.
        recyclerView = hasViews.internalFindViewById(R.id.recycler_list);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        initViews();
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.option_contacts, menu);
        // Stored before calling super, so the superclass already sees searchItem set.
        searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // Other item ids fall through to the superclass.
                openFindBuddy();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GGContactsActivity_.IntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment nativeFragment;

        /**
         * Uses the fragment's activity as context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GGContactsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment delivers the result to that fragment's
            // onActivityResult. Otherwise the next available starter is used, and a non-Activity
            // context can only start without a result.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
