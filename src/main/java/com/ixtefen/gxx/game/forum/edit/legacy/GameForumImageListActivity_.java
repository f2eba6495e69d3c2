/*
 * Image list screen built on BaseImageListActivity. During onCreate it reads an ArrayList of image
 * strings from the "images" extra into imageList. Once a content view is set, it binds the
 * RecyclerView and calls initViews. Because the extras are read before super.onCreate, imageList
 * is already filled by then. The nested builder sets that same extra when starting the screen.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GameForumImageListActivity_ extends BaseImageListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier becomes current before injectState registers the listener, and the
    // previous one is restored after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked generic cast; the RecyclerView cast in onViewChanged throws ClassCastException if
    // the id names another view type.
    return ((T) findViewById(id));
  }

  private void injectState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires after the view tree is installed, so the lookup in onViewChanged finds recyclerview.
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static GameForumImageListActivity_.GameForumImageListIntentBuilder intentBuilder(Context context) {
    return new GameForumImageListActivity_.GameForumImageListIntentBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // recyclerView is null if the layout lacks the id, and initViews is still called.
    recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recyclerview));
    initViews();
  }

  private void readExtras() {
    // Without the key, imageList keeps its current value, and a null extras bundle is skipped
    // entirely.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("images")) {
        imageList = extras_.getStringArrayList("images");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  public static class GameForumImageListIntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<GameForumImageListActivity_.GameForumImageListIntentBuilder>
  {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GameForumImageListIntentBuilder(Context context) {
      super(context, GameForumImageListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The key "images" must match readExtras, which reads it back with getStringArrayList.
     */
    public GameForumImageListActivity_.GameForumImageListIntentBuilder setImages(ArrayList<String> images) {
      return super.extra("images", images);
    }

  }

}
