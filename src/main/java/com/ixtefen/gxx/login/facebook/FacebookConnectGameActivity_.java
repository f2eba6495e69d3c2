/*
 * Subclass of FacebookConnectGameActivity that reads the game ids passed to it and binds its
 * views. In onCreate it makes its own OnViewChangedNotifier current, registers itself as listener
 * and loads "gameIdArray" from the intent, and only then runs the base onCreate. Each
 * setContentView overload then fires the notifier, which calls onViewChanged to look up the
 * RecyclerView and connect button and run afterViews. setIntent reloads the ids. The nested
 * Builder fills the launch intent and starts it, preferring a support fragment, then a framework
 * fragment, then an Activity, then a plain context.
 */
package com.ixtefen.gxx.login.facebook;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FacebookConnectGameActivity_ extends FacebookConnectGameActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier connectHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // connectHelper must be current while injectState registers this listener; the previous
    // notifier is put back after super.onCreate so the swap lasts only for this creation.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(connectHelper);
    // Runs before super.onCreate so gameIdArray is already set when the base onCreate runs.
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  private void injectState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    loadGameIds();
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    // Without this notification onViewChanged never runs, and the view fields and afterViews stay
    // unset.
    connectHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(final android.view.View view, final android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    connectHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(final android.view.View view) {
    super.setContentView(view);
    connectHelper.notifyViewChanged((HasViews) this);
  }

  public static FacebookConnectGameActivity_.Builder newBuilder(Context context) {
    return new FacebookConnectGameActivity_.Builder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Both fields are read from the content view just set, so afterViews can rely on them; a
    // layout without one of these ids leaves that field null.
    gameListView = (RecyclerView) hasViews.findViewById(R.id.com_ixtefen_gamecenter_game_list);
    connectButton = (TextView) hasViews.findViewById(R.id.btn_connect);
    afterViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The skip menu is inflated before super, so any items the base class adds come after it.
    this.getMenuInflater().inflate(R.menu.option_skip, menu);
    return super.onCreateOptionsMenu(menu);
  }

  private void loadGameIds(){
    Bundle extras = getIntent().getExtras();
    // With no extras or no "gameIdArray" key, gameIdArray keeps its current value, such as ids
    // from an earlier intent.
    if(extras!=null) {
      if(extras.containsKey("gameIdArray"))
        gameIdArray = extras.getLongArray("gameIdArray");
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reading keeps gameIdArray in step with the newest intent passed to setIntent.
    super.setIntent(newIntent);
    loadGameIds();
  }

  public static class Builder extends ActivityIntentBuilder<FacebookConnectGameActivity_.Builder> {
    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public Builder(Context context) {
      super(context, FacebookConnectGameActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment call passes no lastOptions; the framework fragment and Activity calls
      // pass them along with the request code.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment != null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context drops the request code, so no result comes back.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public FacebookConnectGameActivity_.Builder setGameIdArray(long[] value) {
      // Stores the array under "gameIdArray", the key loadGameIds reads.
      return super.extra("gameIdArray", value);
    }
  }
}
