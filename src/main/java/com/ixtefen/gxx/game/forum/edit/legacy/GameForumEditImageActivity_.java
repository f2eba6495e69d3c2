/*
 * Image editing screen built on BaseImageEditActivity with AndroidAnnotations view injection.
 * onCreate reads the image url from the launching intent. Each setContentView binds the crop view
 * and the aspect ratio and rotate layouts and buttons, routes the crop and rotate clicks to base
 * class handlers, and then calls initViews. The menu offers a save action that calls save(). The
 * nested builder starts the screen with the image url as an extra.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.widget.crop.GGCropView;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GameForumEditImageActivity_ extends BaseImageEditActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Made the current notifier during onCreate so that this activity's listener registration lands
   * on it; the setContentView overrides fire it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The steps run as swap, register, read extras, then super.onCreate. This sets imageUrl before
    // the base class runs, and the previous notifier is restored once creation finishes.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked. If a layout view's class does not match the cast in onViewChanged,
    // ClassCastException is thrown there.
    return ((T) findViewById(id));
  }

  private void injectState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Views exist only after super.setContentView, which is why the notify call follows it in each
    // overload.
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

  public static GameForumEditImageActivity_.GameForumEditImageIntentBuilder intentBuilder(Context context) {
    return new GameForumEditImageActivity_.GameForumEditImageIntentBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    cropView = ((GGCropView) finder.internalFindViewById(R.id.cropview));
    aspectRatioLayout = ((LinearLayout) finder.internalFindViewById(R.id.layout_aspect_ratio));
    rotateLayout = finder.internalFindViewById(R.id.layout_rotate);
    cropButton = ((ImageView) finder.internalFindViewById(R.id.btn_crop));
    rotateButton = ((ImageView) finder.internalFindViewById(R.id.btn_rotate));
    // The four numbered rotate buttons are locals, not fields, so the activity keeps no reference
    // to them beyond the listeners set below.
    View rotate1Button = finder.internalFindViewById(R.id.btn_rotate1);
    View rotate2Button = finder.internalFindViewById(R.id.btn_rotate2);
    View rotate3Button = finder.internalFindViewById(R.id.btn_rotate3);
    View rotate4Button = finder.internalFindViewById(R.id.btn_rotate4);
    // Each handler is attached only if its view exists in the inflated layout; a missing id leaves
    // the listener off instead of throwing.
    if (cropButton!= null) {
      cropButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onCropClick();
        }

      }
      );
    }
    if (rotate1Button!= null) {
      rotate1Button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onRotate1Click();
        }

      }
      );
    }
    if (rotate2Button!= null) {
      rotate2Button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onRotate2Click();
        }

      }
      );
    }
    if (rotate3Button!= null) {
      rotate3Button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onRotate3Click();
        }

      }
      );
    }
    if (rotate4Button!= null) {
      rotate4Button.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onRotate4Click();
        }

      }
      );
    }
    if (rotateButton!= null) {
      rotateButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumEditImageActivity_.this.onRotateClick();
        }

      }
      );
    }
    // initViews is called after every field above has been assigned, including cropView.
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // saveItem keeps the inflated save item for later access, and the base result is still
    // returned.
    getMenuInflater().inflate(R.menu.option_save, menu);
    saveItem = (menu.findItem(R.id.action_save));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Save is consumed here; every other id goes to the base class.
    switch (item.getItemId()) {
      case R.id.action_save:
        save();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * imageUrl is overwritten only when EXTRA_IMAGE_URL is present, so a launch without it leaves
   * the field unchanged.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("EXTRA_IMAGE_URL")) {
        imageUrl = extras_.getString("EXTRA_IMAGE_URL");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  public static class GameForumEditImageIntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<GameForumEditImageActivity_.GameForumEditImageIntentBuilder>
  {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public GameForumEditImageIntentBuilder(Context context) {
      super(context, GameForumEditImageActivity_.class);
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
     * Uses the same key that readExtras checks, so the value arrives in imageUrl.
     */
    public GameForumEditImageActivity_.GameForumEditImageIntentBuilder setImageUrl(String EXTRA_IMAGE_URL) {
      return super.extra("EXTRA_IMAGE_URL", EXTRA_IMAGE_URL);
    }

  }

}
