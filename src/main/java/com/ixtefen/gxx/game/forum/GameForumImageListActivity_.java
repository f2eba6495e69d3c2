/*
 * Binds the image list screen's RecyclerView and its launch extras onto the base activity, and
 * supplies a builder that starts it. onCreate installs viewHelper while initialize registers this
 * class and loads extras, then restores the previous notifier. Any setContentView triggers
 * onViewChanged, which finds the list and then calls afterViews.
 */
package com.ixtefen.gxx.game.forum;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class GameForumImageListActivity_ extends GameForumImageListBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are loaded and the listener registered before super.onCreate sets the layout.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which assigns recyclerView.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static ImageListIntentBuilder newIntentBuilder(Context context) {
        return new ImageListIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.findViewById(R.id.recyclerview);
        // Runs only after recyclerView is set.
        afterViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Lists are replaced only when their key is present; otherwise earlier values stay.
            if (extras_.containsKey("images")) {
                images = extras_.getStringArrayList("images");
            }
            // The key is the singular imageOriPath although the field and builder method are
            // plural; the builder writes this same key.
            if (extras_.containsKey("imageOriPath")) {
                imageOriPaths = extras_.getStringArrayList("imageOriPath");
            }
        }
    }

    /**
     * Fills an intent for this activity with the two string lists under the keys loadExtras reads.
     */
    public static class ImageListIntentBuilder extends ActivityIntentBuilder<ImageListIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ImageListIntentBuilder(Context context) {
            super(context, GameForumImageListActivity_.class);
        }

        public ImageListIntentBuilder setImages(ArrayList<String> params) {
            return super.extra("images", params);
        }

        public ImageListIntentBuilder setImageOriPaths(ArrayList<String> paths) {
            return super.extra("imageOriPath", paths);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, framework fragment,
            // Activity, and otherwise a plain start that can return no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
