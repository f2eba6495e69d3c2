/*
 * Wraps the notification center activity. It registers itself for view-change notification around
 * the superclass's onCreate. Each time content is set, it binds the recycler list and calls
 * initViews. Its nested builder launches the activity with no extras.
 */
package com.ixtefen.gxx.chat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GGNotificationCenterActivity_ extends GGNotificationCenterActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The activity's own notifier is installed only while initState and super.onCreate run,
        // then the previous one is restored.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private void initState(Bundle savedInstanceState)
    {
        // Registering while this activity's notifier is installed makes setContentView's
        // notifyViewChanged call onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is in place, so the recycler
        // list lookup can find its view.
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static GGNotificationCenterIntentBuilder intentBuilder(Context context)
    {
        return new GGNotificationCenterIntentBuilder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        // recyclerList is bound before initViews so initViews can use it. It is looked up through
        // internalFindViewById, which calls findViewById.
        recyclerList = (RecyclerView)hasViews.internalFindViewById(R.id.recycler_list);
        initViews();
    }

    public static class GGNotificationCenterIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GGNotificationCenterIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch order: support fragment, fragment, Activity context via ActivityCompat, else
            // a plain startActivity with no result.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                android.support.v4.app.ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GGNotificationCenterIntentBuilder(Context context)
        {
            super(context, GGNotificationCenterActivity_.class);
        }
    }

}
