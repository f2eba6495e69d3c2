/*
 * Screen for composing a forum thread, built on BaseForumEditActivity and wired through
 * AndroidAnnotations view injection. During onCreate it reads the forum id, session key and
 * earlier edit data from the launching intent. Whenever a content view is set, it looks up the
 * title, content, link, media and send widgets, routes their clicks to the base class handlers and
 * then calls initViews. The options menu adds an import-draft action. Callers start the screen
 * through the nested IntentBuilder, which carries the forum id and edit data as extras.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.PostActivityStarter;

public final class GameForumCreateThreadActivity_ extends BaseForumEditActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Per-instance notifier. onCreate makes it the current one, so registering this activity as a
   * listener lands on this instance, and each setContentView override fires it to bind the views.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters here. The notifier is swapped in before injectState registers the listener and
    // before super.onCreate, so the extras are filled before the base class runs and any
    // setContentView during super.onCreate already binds views. The previous notifier is put back
    // afterwards.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectState(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked and its type comes from the caller. If a layout view has another
    // class, the explicit cast in onViewChanged throws ClassCastException, for example the
    // ImageView cast for btn_album.
    return ((T) findViewById(id));
  }

  private void injectState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying only after super.setContentView means the views exist when onViewChanged looks
    // them up. All three overloads follow this order.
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

  public static GameForumCreateThreadActivity_.IntentBuilder intentBuilder(Context context) {
    return new GameForumCreateThreadActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    // Every widget field is bound first, and click handlers are then attached only to views that
    // were found. A layout lacking one of these ids leaves that field null and skips its listener
    // instead of failing.
    btnAlbum = ((ImageView) finder.internalFindViewById(R.id.btn_album));
    btnCamera = ((ImageView) finder.internalFindViewById(R.id.btn_camera));
    btnVideo = ((ImageView) finder.internalFindViewById(R.id.btn_video));
    btnLink = ((ImageView) finder.internalFindViewById(R.id.btn_link));
    btnSend = finder.internalFindViewById(R.id.btn_send);
    layoutLink = finder.internalFindViewById(R.id.layout_link);
    btnRemoveLink = finder.internalFindViewById(R.id.btn_remove_link);
    editTitle = ((EditText) finder.internalFindViewById(R.id.edit_title));
    editContent = ((EditText) finder.internalFindViewById(R.id.edit_content));
    textLink = ((TextView) finder.internalFindViewById(R.id.text_link));
    imageLeft = ((ImageView) finder.internalFindViewById(R.id.image_left));
    imageRightTop = ((ImageView) finder.internalFindViewById(R.id.image_right_top));
    imageRightBottom = ((ImageView) finder.internalFindViewById(R.id.image_right_bottom));
    textCount = ((TextView) finder.internalFindViewById(R.id.text_count));
    layoutImages = finder.internalFindViewById(R.id.layout_images);
    videoPreviewView = ((GameForumCreateVideoPreviewView) finder.internalFindViewById(R.id.video_preview_view));
    if (layoutImages!= null) {
      layoutImages.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onImagesClick();
        }

      }
      );
    }
    if (btnLink!= null) {
      btnLink.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onLinkClick();
        }

      }
      );
    }
    if (btnRemoveLink!= null) {
      btnRemoveLink.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onRemoveLinkClick();
        }

      }
      );
    }
    if (btnSend!= null) {
      btnSend.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onSendClick();
        }

      }
      );
    }
    if (btnAlbum!= null) {
      btnAlbum.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onAlbumClick();
        }

      }
      );
    }
    if (btnCamera!= null) {
      btnCamera.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onCameraClick();
        }

      }
      );
    }
    if (btnVideo!= null) {
      btnVideo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          GameForumCreateThreadActivity_.this.onVideoClick();
        }

      }
      );
    }
    // initViews runs last, after every field above has been assigned.
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The import-draft item is kept in importDraftItem for later access. The return value still
    // comes from super, so the base menu handling applies.
    getMenuInflater().inflate(R.menu.option_forum_create, menu);
    importDraftItem = (menu.findItem(R.id.action_import_draft));
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Import draft consumes the event and returns true; every other item falls through to the base
    // class.
    switch (item.getItemId()) {
      case R.id.action_import_draft:
        importDraft();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Each key is copied only when present, so a missing extra leaves its field at the current
   * value; for example, forumId stays 0 on a first launch without EXTRA_FORUM_ID. A null extras
   * bundle changes nothing.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("EXTRA_FORUM_ID")) {
        forumId = extras_.getLong("EXTRA_FORUM_ID");
      }
      if (extras_.containsKey("EXTRA_SESSION_KEY")) {
        sessionKey = extras_.getString("EXTRA_SESSION_KEY");
      }
      if (extras_.containsKey("EXTRA_THREAD_EDIT_DATA")) {
        threadEditData = ((ThreadEditUIDataV1) extras_.getParcelable("EXTRA_THREAD_EDIT_DATA"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }

  /**
   * Fluent builder for launching this screen; its extras use the same keys that readExtras reads.
   */
  public static class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<GameForumCreateThreadActivity_.IntentBuilder>
  {

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, GameForumCreateThreadActivity_.class);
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
     * Stored under EXTRA_FORUM_ID and read back as a long in readExtras.
     */
    public GameForumCreateThreadActivity_.IntentBuilder setForumId(long EXTRA_FORUM_ID) {
      return super.extra("EXTRA_FORUM_ID", EXTRA_FORUM_ID);
    }

    /**
     * ThreadEditUIDataV1 is Parcelable, so it travels in the intent and readExtras restores it
     * with getParcelable.
     */
    public GameForumCreateThreadActivity_.IntentBuilder setThreadEditData(ThreadEditUIDataV1 EXTRA_THREAD_EDIT_DATA) {
      return super.extra("EXTRA_THREAD_EDIT_DATA", EXTRA_THREAD_EDIT_DATA);
    }

  }

}
