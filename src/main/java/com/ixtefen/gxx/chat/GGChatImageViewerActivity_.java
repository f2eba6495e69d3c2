/*
 * Wraps the chat image viewer activity. It reads the clicked image, session type and session id
 * from the intent before the superclass's onCreate. It registers itself as a view-change listener
 * so that initViews runs once content is set. It also wires the viewer's options menu, routing the
 * save action to saveToPhone. The nested builder puts the same three extras and launches the
 * activity through a support fragment, fragment, Activity or plain context.
 */
package com.ixtefen.gxx.chat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.chat.data.ImageChatUIData;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GGChatImageViewerActivity_ extends GGChatImageViewerActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The activity's own notifier is installed only while initState and super.onCreate run,
        // then the previous one is put back.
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
        readExtras();
        // Registering while this notifier is installed ties the listener to it, so the
        // notifyViewChanged calls in setContentView reach onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView overload triggers onViewChanged, and so initViews, after the content
        // is in place; setting content twice runs initViews twice.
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

    public static GGChatImageViewerIntentBuilder intentBuilder(Context context)
    {
        return new GGChatImageViewerIntentBuilder(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The viewer menu is inflated before the superclass hook, and the superclass's return
        // value decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.option_chat_image_viewer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The save item is consumed here by returning true; every other id goes to the superclass.
        switch(item.getItemId())
        {
        default:
            return super.onOptionsItemSelected(item);

        case R.id.action_save_to_phone: 
            saveToPhone();
            return true;
        }
    }

    private void readExtras()
    {
        // Fields change only for keys present in the bundle; a null bundle leaves them all as they
        // were.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("EXTRA_CLICKED_IMAGE"))
                clickedImage = (ImageChatUIData)extras_.getParcelable("EXTRA_CLICKED_IMAGE");
            if(extras_.containsKey("EXTRA_SESSION_TYPE"))
                sessionType = (Constant.MessageSessionType)extras_.getSerializable("EXTRA_SESSION_TYPE");
            if(extras_.containsKey("EXTRA_SESSION_ID"))
                sessionId = extras_.getLong("EXTRA_SESSION_ID");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reading makes the fields follow a replaced intent, except for keys the new intent
        // lacks.
        readExtras();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
    {
        // initViews runs from here rather than from onCreate, so it only runs once content has
        // been set.
        initViews();
    }

    public static class GGChatImageViewerIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GGChatImageViewerIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch order: support fragment, fragment, Activity context with ActivityCompat, else
            // a plain startActivity that returns no result.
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

        public GGChatImageViewerIntentBuilder setClickedImage(ImageChatUIData value)
        {
            // Keys here must match those read in readExtras.
            return super.extra("EXTRA_CLICKED_IMAGE", value);
        }

        public GGChatImageViewerIntentBuilder setSessionType(Constant.MessageSessionType value)
        {
            return super.extra("EXTRA_SESSION_TYPE", value);
        }

        public GGChatImageViewerIntentBuilder setSessionId(long value)
        {
            return super.extra("EXTRA_SESSION_ID", value);
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GGChatImageViewerIntentBuilder(Context context)
        {
            super(context, GGChatImageViewerActivity_.class);
        }
    }

}
