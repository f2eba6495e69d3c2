/*
 * Prepares the remove-members screen. It reads the group id from the launching intent before the
 * base onCreate and registers for the view-change callback that builds the selection view once
 * content is set. It also connects the delete menu action to the base class's deletion and stores
 * the delete item so the base can enable it only while members are selected. Its nested builder
 * puts the group id into an intent and launches the screen from a fragment, an activity or a plain
 * context.
 */
package com.ixtefen.gxx.chatoption.group.removemember;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGRemoveMemberActivity_
    extends RemoveMemberBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as listener during onCreate; the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after the base onCreate so only registrations made
        // during this activity's setup go to injectionHelper.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void initInjection(Bundle savedInstanceState) {
        // groupId must be set before super.onCreate, where the base starts loading removable
        // members with it.
        readGroupId();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is attached runs setupSelectionView, which creates the
        // selection adapter and listeners.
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

    public static GGRemoveMemberActivity_.IntentBuilder intentBuilder(Context context) {
        return new GGRemoveMemberActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.option_group_member_remove, menu);
        // Kept for the base class, which toggles it whenever the selection changes and assumes it
        // is already set when a member is tapped.
        deleteItem = menu.findItem(R.id.action_delete);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // deleteSelected returns without sending a request when nothing is selected.
                deleteSelected();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates groupId for a replacement intent; members loaded earlier are not fetched again
        // here.
        readGroupId();
    }

    private void readGroupId() {
        // Missing extras or a missing key leave groupId unchanged, which is 0 on a fresh instance.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("groupId")) {
                groupId = extras_.getLong("groupId");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Sets up the adapter and listeners each time the content views change.
        setupSelectionView();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GGRemoveMemberActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GGRemoveMemberActivity_.class);
        }

        public GGRemoveMemberActivity_.IntentBuilder groupId(long value) {
            // Uses the same key that readGroupId reads.
            return super.extra("groupId", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is picked in this order: support fragment, platform fragment, an
            // Activity context, then any other context via plain startActivity, which gives no
            // result for requestCode.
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
