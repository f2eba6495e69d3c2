/*
 * Wires up the group member list screen. Before the base onCreate runs, it reads the group id from
 * the launching intent and registers itself for view-change callbacks. When the base class sets
 * its content view, the recycler and empty views are looked up and the list is configured. It also
 * inflates the search menu and stores the search item before the base menu handler runs. Its
 * nested builder packs the group id into an intent and starts the screen from a fragment, an
 * activity or a plain context.
 */
package com.ixtefen.gxx.chatoption.group.memberlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGGroupMemberListActivity_
    extends GroupMemberListBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that collects this activity as a listener during onCreate; each setContentView
     * override fires it so onViewChanged runs only once views exist.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this activity's notifier the current one while the base onCreate
        // runs and hands back the previous one, which is put back afterwards so registrations made
        // elsewhere are not routed here.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Must run before super.onCreate: the base class starts loading members with groupId
        // there, so the id has to be read from the intent first.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the element type is chosen by the caller, so a wrong id and type pairing
        // fails with a ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readGroupId();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is attached so the lookups in onViewChanged can find the recycler
        // and empty views.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static GGGroupMemberListActivity_.IntentBuilder intentBuilder(Context context) {
        return new GGGroupMemberListActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be assigned before setupRecyclerView runs, since it configures them
        // directly.
        recyclerView = hasViews.internalFindViewById(R.id.recycler_list);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.option_group_members, menu);
        // Stored before calling super because the base onCreateOptionsMenu builds the search view
        // from searchItem and skips that step while the field is null.
        searchItem = menu.findItem(R.id.action_search);
        return super.onCreateOptionsMenu(menu);
    }

    private void readGroupId() {
        // When there are no extras or no groupId key, groupId keeps its current value, which is 0
        // for a fresh activity.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("groupId")) {
                groupId = extras_.getLong("groupId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the id so a replacement intent updates groupId; members loaded earlier are not
        // fetched again here.
        readGroupId();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GGGroupMemberListActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GGGroupMemberListActivity_.class);
        }

        /**
         * Stores the id under the same groupId key that readGroupId looks up.
         */
        public GGGroupMemberListActivity_.IntentBuilder groupId(long value) {
            return super.extra("groupId", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is picked in this order: support fragment, platform fragment, an
            // Activity context, and finally any other context, which uses plain startActivity and
            // so cannot deliver a result for requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
