/*
 * Adds view binding and intent-extra reading to the splash base activity. onCreate installs this
 * instance's notifier, registers the activity as a listener and reads the extras before the base
 * onCreate runs. Each setContentView override then fires the notifier, which calls onViewChanged
 * to look up the views. The nested Builder writes the same extra keys that readExtras reads, then
 * starts the activity from a fragment, an activity or a plain context.
 */
package com.ixtefen.gxx.splash;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.GGAutoFitTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGAdvertisementActivity_ extends SplashBaseActivity implements HasViews, OnViewChangedListener {

  /**
   * Belongs to this instance; onCreate installs it as the current notifier, so the registration
   * made in inject attaches here.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Extras are read before super.onCreate, so the fields already hold the intent values when the
    // base code runs.
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts the previous notifier back once the base onCreate returns, so the swap lasts only for
    // this call.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void inject(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Views are bound only after the layout is set, because findViewById finds nothing before
    // then.
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static GGAdvertisementActivity_.Builder builder(Context context) {
    return new GGAdvertisementActivity_.Builder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each cast assumes the view in the layout has that type; an id that is not in the layout
    // leaves its field null.
    imageView = (ImageView) hasViews.findViewById(R.id.com_ixtefen_gamecenter_iv_advertisement);
    skipButton = hasViews.findViewById(R.id.com_ixtefen_gamecenter_btn_skip);
    titleView = (GGAutoFitTextView) hasViews.findViewById(R.id.com_ixtefen_gamecenter_tv_advertisement_title);
    subTitleView = (GGAutoFitTextView) hasViews.findViewById(R.id.com_ixtefen_gamecenter_tv_advertisement_subtitle);
    linkArea = hasViews.findViewById(R.id.com_ixtefen_gamecenter_link_area);
  }

  private void readExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    // With no extras, every field keeps its value. The per-key checks stop an absent key from
    // overwriting a field with null or 0.
    if (extras_!= null) {
      if (extras_.containsKey("imageUrl")) {
        imageUrl = extras_.getString("imageUrl");
      }
      if (extras_.containsKey("title")) {
        title = extras_.getString("title");
      }
      if (extras_.containsKey("subTitle")) {
        subTitle = extras_.getString("subTitle");
      }
      if (extras_.containsKey("link")) {
        link = extras_.getString("link");
      }
      if (extras_.containsKey("duration")) {
        duration = extras_.getInt("duration");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Reading again after setIntent lets the new intent's extras replace the fields; any key it
    // lacks keeps the old value.
    super.setIntent(newIntent);
    readExtras();
  }

  public static class Builder extends ActivityIntentBuilder<Builder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public Builder(Context context) {
      super(context, GGAdvertisementActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order is support fragment, then platform fragment, then Activity context. Any other
      // context uses plain startActivity, which drops requestCode.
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

    /**
     * Each setter stores its value under the key readExtras looks up, so the key strings in both
     * places must match.
     */
    public GGAdvertisementActivity_.Builder setImageUrl(String imageUrl) {
      return super.extra("imageUrl", imageUrl);
    }

    public GGAdvertisementActivity_.Builder setTitle(String title) {
      return super.extra("title", title);
    }

    public GGAdvertisementActivity_.Builder setSubTitle(String subTitle) {
      return super.extra("subTitle", subTitle);
    }

    public GGAdvertisementActivity_.Builder setLink(String link) {
      return super.extra("link", link);
    }

    public GGAdvertisementActivity_.Builder setDuration(int duration) {
      // Stored as an int extra to match the getInt call in readExtras.
      return super.extra("duration", duration);
    }

  }

}
