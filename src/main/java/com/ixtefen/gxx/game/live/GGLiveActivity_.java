/*
 * Shows a live stream screen on top of GGLiveBaseActivity by filling its view fields from the
 * layout, wiring click handlers, reading the channel id and profile URL from the Intent, and
 * sending error display calls to the UI thread. During onCreate it makes its own
 * OnViewChangedNotifier the current one, so the listener registration in initState lands on it.
 * Each setContentView overload then fires that notifier, which calls onViewChanged to look up
 * views and finally afterViews. Intent extras are read before super.onCreate, and again whenever
 * setIntent replaces the Intent.
 */
package com.ixtefen.gxx.game.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.protocol.gson.glive.stream.response.BaseResponse;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GGLiveActivity_ extends GGLiveBaseActivity implements HasViews, OnViewChangedListener {

   /**
    * Owned by this activity; listeners registered while it is the current notifier are called on
    * each notifyViewChanged.
    */
   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      // replaceNotifier installs viewInjector as the current notifier and returns the one it
      // replaces, which is put back after super.onCreate so later registrations elsewhere do not
      // land on this activity's notifier.
      final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
      // Runs before super.onCreate, so channelId and profileUrl are already set during the base
      // onCreate, and the listener is registered before any setContentView call made there.
      initState(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
   }

   private void initState(final Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      readIntentExtras();
   }

   @Override
   public void setContentView(final int layoutResID) {
      super.setContentView(layoutResID);
      // Must come after super.setContentView, because onViewChanged looks up views in the layout
      // that call just set.
      viewInjector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(final View view, final ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      viewInjector.notifyViewChanged(this);
   }

   @Override
   public void setContentView(final View view) {
      super.setContentView(view);
      viewInjector.notifyViewChanged(this);
   }

   @Override
   public void onViewChanged(final HasViews root) {
      // A missing id gives null and leaves that field null, which is why each listener below is
      // guarded; a view of another type makes its cast throw ClassCastException.
      keyboardAwareLayout = (com.ixtefen.gxx.commons.widget.GGKeyboardAwareLayout) root.internalFindViewById(R.id.keyboard_aware_layout);
      videoLayout = (android.widget.FrameLayout) root.internalFindViewById(R.id.video_layout);
      videoView = (com.ixtefen.gxx.game.live.video.LiveVideoView) root.internalFindViewById(R.id.video_view);
      controllerLayout = root.internalFindViewById(R.id.layout_controller);
      loadingView = root.internalFindViewById(R.id.loadingview);
      resolutionText = (com.ixtefen.gxx.commons.widget.GGTextView) root.internalFindViewById(R.id.resolution);
      resolutionList = (android.support.v7.widget.RecyclerView) root.internalFindViewById(R.id.resolution_list);
      chatLayout = root.internalFindViewById(R.id.layout_chat);
      infoLayout = root.internalFindViewById(R.id.layout_info);
      divider = root.internalFindViewById(R.id.divider);
      avatarIcon = (android.widget.ImageView) root.internalFindViewById(R.id.icon_avatar);
      usernameText = (android.widget.TextView) root.internalFindViewById(R.id.text_username);
      titleText = (android.widget.TextView) root.internalFindViewById(R.id.text_title);
      viewerCountText = (android.widget.TextView) root.internalFindViewById(R.id.viewer_count);
      followerCountText = (android.widget.TextView) root.internalFindViewById(R.id.follower_count);
      followerText = (com.ixtefen.gxx.commons.widget.GGTextView) root.internalFindViewById(R.id.text_follower);
      followIcon = root.internalFindViewById(R.id.icon_follow);
      followingLayout = root.internalFindViewById(R.id.layout_following);
      noStreamText = (android.widget.TextView) root.internalFindViewById(R.id.text_no_stream);
      videoCenterBox = root.internalFindViewById(R.id.video_center_box);
      volumeBox = root.internalFindViewById(R.id.video_volume_box);
      volumeText = (android.widget.TextView) root.internalFindViewById(R.id.video_volume);
      volumeIcon = (android.widget.ImageView) root.internalFindViewById(R.id.video_volume_icon);
      brightnessBox = root.internalFindViewById(R.id.video_brightness_box);
      brightnessText = (android.widget.TextView) root.internalFindViewById(R.id.video_brightness);
      playPauseIcon = (android.widget.ImageView) root.internalFindViewById(R.id.icon_play_pause);
      fullscreenIcon = (android.widget.ImageView) root.internalFindViewById(R.id.icon_fullscreen);
      messageEdit = (com.ixtefen.gxx.game.live.chat.LiveChatEditText) root.internalFindViewById(R.id.edit_message);
      chatListView = (com.ixtefen.gxx.game.live.chat.LiveChatListView) root.internalFindViewById(R.id.chat_recyclerview);
      sendLayout = root.internalFindViewById(R.id.layout_send);
      // These three views only need click handlers, so they stay local instead of being stored in
      // fields.
      final View icon_back = root.internalFindViewById(R.id.icon_back);
      final View icon_sticker = root.internalFindViewById(R.id.icon_sticker);
      final View icon_send = root.internalFindViewById(R.id.icon_send);
      if (icon_back != null) {
         icon_back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onBackClick();
            }
         });
      }
      if (avatarIcon != null) {
         avatarIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onAvatarClick();
            }
         });
      }
      if (playPauseIcon != null) {
         playPauseIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onPlayPauseClick();
            }
         });
      }
      if (fullscreenIcon != null) {
         fullscreenIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onFullscreenClick();
            }
         });
      }
      if (resolutionText != null) {
         resolutionText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onResolutionClick();
            }
         });
      }
      // The follow icon and the following layout both route to onFollowClick.
      if (followIcon != null) {
         followIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onFollowClick();
            }
         });
      }
      if (followingLayout != null) {
         followingLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onFollowClick();
            }
         });
      }
      if (icon_sticker != null) {
         icon_sticker.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onStickerClick();
            }
         });
      }
      if (icon_send != null) {
         icon_send.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {
               GGLiveActivity_.this.onSendClick();
            }
         });
      }
      // Called last, once every field is bound and every listener is set; it runs again on each
      // setContentView call.
      afterViews();
   }

   /**
    * Keys that are absent leave their fields unchanged. The channel id goes through String.valueOf
    * and then Long.parseLong, so a stored Long, Integer or numeric String all work; for example
    * Integer 42 becomes "42" and then 42L. A non-numeric or null value throws
    * NumberFormatException.
    */
   private void readIntentExtras() {
      final Bundle extras = getIntent().getExtras();
      if (extras != null) {
         if (extras.containsKey("EXTRA_CHANNEL_ID")) {
            channelId = Long.parseLong(String.valueOf(extras.get("EXTRA_CHANNEL_ID")));
         }
         if (extras.containsKey("EXTRA_PROFILE_URL")) {
            profileUrl = extras.getString("EXTRA_PROFILE_URL");
         }
      }
   }

   @Override
   public void setIntent(final Intent intent) {
      super.setIntent(intent);
      // Re-reads extras so the fields follow the new Intent; keys the new Intent lacks keep their
      // earlier values.
      readIntentExtras();
   }

   @Override
   void showResponseError(final BaseResponse response, final String statusMessage) {
      // Hands the call to the UI thread through UiThreadExecutor with no delay.
      // GGLiveActivity_.super reaches the base implementation from inside the Runnable; a plain
      // call would re-enter this override.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            GGLiveActivity_.super.showResponseError(response, statusMessage);
         }
      }, 0L);
   }

   @Override
   void showErrorCode(final int statusCode, final String statusMessage) {
      // Same UI-thread hand-off as showResponseError, for a numeric status code.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            GGLiveActivity_.super.showErrorCode(statusCode, statusMessage);
         }
      }, 0L);
   }

   @Override
   void showError(final String errorMessage) {
      // Same UI-thread hand-off, for a plain error message.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            GGLiveActivity_.super.showError(errorMessage);
         }
      }, 0L);
   }

}
