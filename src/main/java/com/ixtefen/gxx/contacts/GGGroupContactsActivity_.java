/*
 * Concrete group-contacts activity layered on GroupContactsActivity. Like the contacts screen, it
 * binds views on every setContentView and adds menu handling. It also reads three optional extras
 * into inherited fields, before super.onCreate runs and again whenever setIntent replaces the
 * intent, so forwardItem, fromExternalApp and createChat reflect the newest intent.
 * GroupIntentBuilder writes the same extra keys that readExtras reads, which is how callers
 * configure the screen.
 */
package com.ixtefen.gxx.contacts;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGGroupContactsActivity_
    extends GroupContactsActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current before super.onCreate, so a setContentView there reaches onViewChanged. The
        // previous notifier is restored afterwards.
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
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Extras are read here, ahead of super.onCreate, so the superclass setup already sees
        // them.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static GGGroupContactsActivity_.GroupIntentBuilder builderFor(Context context) {
        return new GGGroupContactsActivity_.GroupIntentBuilder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Views are bound before initViews is called.
        recyclerView = hasViews.internalFindViewById(R.id.recycler_list);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        initViews();
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.option_contacts_group, menu);
        // Kept before calling super, so the superclass sees the search item.
        searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_create_group:
                // Only create-group is handled here; other ids go to the superclass.
                createGroup();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readExtras() {
        // Null when the intent carries no extras; in that case all three fields keep their current
        // values.
        Bundle intent_ = getIntent().getExtras();
        if (intent_ != null) {
            // Each key is checked first, so a missing extra leaves its field unchanged instead of
            // overwriting it with a default.
            if (intent_.containsKey("EXTRA_FORWARD_ITEM")) {
                forwardItem = intent_.getParcelable("EXTRA_FORWARD_ITEM");
            }
            if (intent_.containsKey("EXTRA_FROM_EXTERNAL_APP")) {
                fromExternalApp = intent_.getBoolean("EXTRA_FROM_EXTERNAL_APP");
            }
            if (intent_.containsKey("EXTRA_CREATE_CHAT")) {
                createChat = intent_.getBoolean("EXTRA_CREATE_CHAT");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading here lets a replaced intent update the fields without recreating the
        // activity.
        super.setIntent(newIntent);
        readExtras();
    }

    public static class GroupIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GGGroupContactsActivity_.GroupIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment nativeFragment;

        public GroupIntentBuilder(Context context) {
            // Any Context works here; startForResult below only returns a result to an Activity
            // context.
            super(context, GGGroupContactsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the fragment starters first, then an Activity context, and finally falls back
            // to a plain start without a result.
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

        public GGGroupContactsActivity_.GroupIntentBuilder withForwardItem(Parcelable forward_item) {
            // The key must match the one readExtras reads, and the item must be Parcelable to
            // travel in the intent.
            return ((GGGroupContactsActivity_.GroupIntentBuilder) super.extra("EXTRA_FORWARD_ITEM", forward_item));
        }

        public GGGroupContactsActivity_.GroupIntentBuilder withFromExternalApp(boolean from_external_app) {
            return ((GGGroupContactsActivity_.GroupIntentBuilder) super.extra("EXTRA_FROM_EXTERNAL_APP", from_external_app));
        }

        public GGGroupContactsActivity_.GroupIntentBuilder withCreateChat(boolean create_chat) {
            return ((GGGroupContactsActivity_.GroupIntentBuilder) super.extra("EXTRA_CREATE_CHAT", create_chat));
        }

    }

}
