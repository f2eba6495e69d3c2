/*
 * Adds AndroidAnnotations wiring to TagSetActivity. It reads the userId extra from the intent,
 * binds the list and empty views once content is set, handles the save menu item, and offers an
 * IntentBuilder to start the screen. View binding runs through an OnViewChangedNotifier: each
 * setContentView call notifies it, which calls onViewChanged to look up the views and run
 * setupList.
 */
package com.ixtefen.gxx.tag.settag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGSetTagsActivity_
    extends TagSetActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is active while init_ registers this activity, and the previous
        // one is restored after super.onCreate. init_ runs first so userId is set before
        // TagSetActivity.onCreate sends its load request.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the content is set lets onViewChanged find the views; setupList
        // then creates the adapter that the load callback in TagSetActivity uses.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are looked up in the current content, so it must contain recycler_list and
        // empty_view before setupList uses them.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_list));
        emptyView = ((GGTextView) hasViews.internalFindViewById(R.id.empty_view));
        setupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating before calling super lets TagSetActivity.onCreateOptionsMenu find action_save
        // and keep it.
        getMenuInflater().inflate(R.menu.option_set_tags, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                saveTags();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // userId is written only when the extra is present; otherwise it keeps its current
            // value, which is zero on first creation.
            if (extras_.containsKey("userId")) {
                userId = extras_.getLong("userId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras so userId follows the latest intent.
        injectExtras_();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, GGSetTagsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then platform fragment, then an
            // Activity context. Any other context starts the activity without a result, so
            // requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder setUserId(long userId) {
            // Uses the same "userId" key that injectExtras_ reads.
            return super.extra("userId", userId);
        }

    }

}
