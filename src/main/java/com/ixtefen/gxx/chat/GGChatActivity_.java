/*
 * Wraps the chat activity with view-change notification and intent-extra handling. Before the
 * superclass's onCreate runs, it copies the session id, type, names, forward item and external-app
 * flag from the intent into inherited fields. Every setContentView call then notifies this
 * activity's notifier so registered listeners can bind views. The nested builder fills the same
 * extra keys readExtras looks up and starts the activity from a support fragment, fragment or
 * context.
 */
package com.ixtefen.gxx.chat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GGChatActivity_ extends GGChatActivity
    implements org.androidannotations.api.view.HasViews
{

    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // This activity's notifier is installed while initState and super.onCreate run, so
        // listeners registered meanwhile attach to it; the previous one is restored afterwards so
        // it doesn't stay installed.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        // Extras are read first, so the session fields are already set by the time the
        // superclass's onCreate runs.
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Lets view lookup go through HasViews without knowing the activity type; it just
        // delegates to findViewById.
        return findViewById(id);
    }

    private void initState(Bundle savedInstanceState)
    {
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notifying after the content is set means listeners find the new views; each of the three
        // overloads does the same.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static GGChatActivityIntentBuilder intentBuilder(Context context)
    {
        return new GGChatActivityIntentBuilder(context);
    }

    private void readExtras()
    {
        // A field is assigned only when its key is present, so absent extras keep the field's
        // current value, and a null bundle leaves all of them unchanged.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("EXTRA_SESSION_ID"))
                sessionId = extras_.getLong("EXTRA_SESSION_ID");
            if(extras_.containsKey("EXTRA_SESSION_TYPE"))
                sessionType = (Constant.MessageSessionType)extras_.getSerializable("EXTRA_SESSION_TYPE");
            if(extras_.containsKey("EXTRA_SESSION_NAME"))
                sessionName = extras_.getString("EXTRA_SESSION_NAME");
            if(extras_.containsKey("EXTRA_SESSION_NAME_EXT"))
                sessionNameExt = extras_.getString("EXTRA_SESSION_NAME_EXT");
            if(extras_.containsKey("EXTRA_FORWARD_ITEM"))
                forwardItem = extras_.getParcelable("EXTRA_FORWARD_ITEM");
            if(extras_.containsKey("EXTRA_FROM_EXTERNAL_APP"))
                fromExternalApp = extras_.getBoolean("EXTRA_FROM_EXTERNAL_APP");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Reading again after replacing the intent makes the fields follow the new intent, though
        // a key missing from it leaves the old value in place.
        readExtras();
    }

    public static class GGChatActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GGChatActivityIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch order: support fragment, then framework fragment, then an Activity context
            // through ActivityCompat; any other context starts the activity without a request
            // code, so no result comes back.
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

        public GGChatActivityIntentBuilder setSessionId(long value)
        {
            // Each setter stores its value under the key readExtras looks for; the strings must
            // stay identical on both sides.
            return super.extra("EXTRA_SESSION_ID", value);
        }

        public GGChatActivityIntentBuilder setSessionType(Constant.MessageSessionType value)
        {
            return super.extra("EXTRA_SESSION_TYPE", value);
        }

        public GGChatActivityIntentBuilder setSessionName(String value)
        {
            return super.extra("EXTRA_SESSION_NAME", value);
        }

        public GGChatActivityIntentBuilder setSessionNameExt(String value)
        {
            return super.extra("EXTRA_SESSION_NAME_EXT", value);
        }

        public GGChatActivityIntentBuilder setForwardItem(Parcelable value)
        {
            return super.extra("EXTRA_FORWARD_ITEM", value);
        }

        public GGChatActivityIntentBuilder setFromExternalApp(boolean value)
        {
            return super.extra("EXTRA_FROM_EXTERNAL_APP", value);
        }

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GGChatActivityIntentBuilder(Context context)
        {
            super(context, GGChatActivity_.class);
        }
    }

}
