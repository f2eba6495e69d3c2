/*
 * Shows a forum page in a WebView and bridges it to native screens. onCreateView configures the
 * WebView and loads the page once an SSO token exists, otherwise it waits for a "get_sso_token"
 * event. The listeners for events raised by the page are registered only between onResume and
 * onPause, while the upload-result listener lives from view creation to view destruction. Native
 * screens report back through onActivityResult, which answers the page either by dispatching a
 * JavaScript event or by completing a stored WebCallback once. Back presses are consumed by a
 * custom view or by the WebView history before the activity sees them.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.common.StringUtil;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.util.ResultJsonUtil;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gamecenter.ui.base.WebCallback;
import com.ixtefen.gamecenter.ui.base.WebEventHub;
import com.ixtefen.gamecenter.ui.base.WebViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GGForumTabFragment extends Fragment {

  boolean isLoaded = false;
  boolean isRefreshing = false;

  /**
   * Region the page was last loaded for. It stays empty until the first load, and onResume
   * compares against it to decide whether to reload.
   */
  String currentRegion = "";
  String url = "";

  WebView webView;
  View loadingView;
  View tipView;
  /**
   * handleBack treats a non-null value as a shown custom view and asks the chrome client to hide
   * it.
   */
  View customView;

  private WebViewController webHelper;

  private ForumWebChromeClient webChromeClient;

  /**
   * Each listener is built with this fragment and registered under its own event name in onResume.
   */
  private EventListener viewProfileListener = new ForumViewProfileListener(this);

  private EventListener createPostListener = new ForumCreatePostListener(this);

  private EventListener createClanListener = new ForumCreateClanListener(this);

  private EventListener uploadImageListener = new ForumUploadImageListener(this);

  private EventListener recentGameListListener = new ForumRecentGameListListener(this);

  private EventListener selectContactListener = new ForumSelectContactListener(this);

  /**
   * onActivityResult completes createClanCallback and selectContactCallback at most once and then
   * clears them.
   */
  WebCallback createClanCallback;
  WebCallback postCallback;
  WebCallback selectContactCallback;
  String pendingUrl;
  ArrayList<String> selectedItems = new ArrayList<>();

  private EventListener uploadImageResultListener = new ForumUploadImageResultListener(this);

  private ChatActivityListener lifecycleListener = new ForumActivityListener(this);

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.com_ixtefen_gamecenter_forum_view, container, false);
    webView = (WebView) root.findViewById(R.id.forum_webview);
    loadingView = root.findViewById(R.id.layout_loading);
    tipView = root.findViewById(R.id.layout_tip);
    tipView.findViewById(R.id.button_refresh).setOnClickListener(new RefreshClickListener(this));
    // The controller is started before the settings are applied, and onDestroy destroys it before
    // the WebView itself.
    webHelper = new WebViewController(getContext(), webView, new WebEventHub(getContext()));
    webHelper.start();

    WebSettings webSettings = webView.getSettings();
    // JavaScript must stay enabled, because onActivityResult reports post results by loading a
    // javascript: URL.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDisplayZoomControls(false);

    // Mixed-content mode exists only from API 21, so older versions keep their default.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    webChromeClient = new ForumWebChromeClient(this);
    webView.setWebChromeClient(webChromeClient);
    webView.setWebViewClient(new ForumWebViewClient(this));

    Bundle args = getArguments();
    if (args != null) {
      url = getArguments().getString("url");
      boolean isSingle = args.getBoolean("single", false);
      // In single mode, which GGForumActivity always requests, the wrapper's padding is removed so
      // the page fills the space.
      if (isSingle) {
        View wrapper = root.findViewById(R.id.wrapper_container);
        wrapper.setPadding(0, 0, 0, 0);
      }
    }

    String token = com.ixtefen.gamecenter.app.AppConfig.getInstance().getSsoToken();
    if (!TextUtils.isEmpty(token)) {
      // Recording the region at load time lets onResume detect a later region change.
      currentRegion = com.ixtefen.gamecenter.app.AppConfig.getInstance().getRegion();
      webView.loadUrl(url);
    } else {
      // wait for a token before loading the forum page
      EventBus.getInstance().register("get_sso_token", new SsoTokenListener(this));
    }

    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This is registered here rather than in onResume, so upload results that arrive while the
    // fragment is paused are still delivered. onDestroyView removes it.
    EventBus.getInstance().register("forum_upload_image_result", uploadImageResultListener);
    // The hosting activity must be a BBBaseActivity, or this cast throws ClassCastException.
    // onDestroy unregisters lifecycleListener.
    ListenerRegistry.getInstance().register((BBBaseActivity) this.getActivity(), lifecycleListener, true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    EventBus.getInstance().unregister("forum_upload_image_result", uploadImageResultListener);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The registry's state is saved with the fragment and handed back in onViewStateRestored, so
    // it survives recreation.
    outState.putBundle("bundle_state", ListenerRegistry.getInstance().saveState());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      ListenerRegistry.getInstance().restoreState(savedInstanceState.getBundle("bundle_state"));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (webView != null) {
      webView.onResume();
    }
    // reload the page when the region changed while paused
    String currentRegion = com.ixtefen.gamecenter.app.AppConfig.getInstance().getRegion();
    // No reload happens without a token. For example, if the page was loaded with region A and
    // AppConfig now reports B, currentRegion becomes B, the history is cleared so back cannot
    // return to the A page, and url is loaded again.
    if (!TextUtils.isEmpty(com.ixtefen.gamecenter.app.AppConfig.getInstance().getSsoToken())
        && !this.currentRegion.equals(currentRegion)) {
      this.currentRegion = currentRegion;
      if (webView != null) {
        webView.clearHistory();
        webView.loadUrl(url);
      }
    }

    if (com.ixtefen.gamecenter.app.AppConfig.getInstance().isLoggedIn()) {
      ListenerRegistry.getInstance().resume();
    }

    // These listeners answer requests from the page, so they are active only while the fragment is
    // resumed. onPause removes the same six names.
    EventBus.getInstance().register("view_profile", viewProfileListener);
    EventBus.getInstance().register("forum_create_post", createPostListener);
    EventBus.getInstance().register("forum_create_clan", createClanListener);
    EventBus.getInstance().register("recent_game_list", recentGameListListener);
    EventBus.getInstance().register("forum_upload_image", uploadImageListener);
    EventBus.getInstance().register("select_contact", selectContactListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (webView != null) {
      webView.onPause();
    }

    EventBus.getInstance().unregister("view_profile", viewProfileListener);
    EventBus.getInstance().unregister("forum_create_post", createPostListener);
    EventBus.getInstance().unregister("forum_create_clan", createClanListener);
    EventBus.getInstance().unregister("recent_game_list", recentGameListListener);
    EventBus.getInstance().unregister("forum_upload_image", uploadImageListener);
    EventBus.getInstance().unregister("select_contact", selectContactListener);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 13425) {
      // post editor finished: notify the page
      if (resultCode == Activity.RESULT_OK) {
        String postResult = data.getStringExtra("post_result");
        String postData = data.getStringExtra("post_data");
        String replyContent = data.getStringExtra("reply_content");
        WebView webView = this.webView;
        // The values are passed through StringUtil.escape because they sit inside single-quoted
        // JavaScript literals of the native.post_result event built with gc_createEvent.
        String script = "javascript:document.dispatchEvent(" + "gc_createEvent('native.post_result',"
            + "{'post_data':'" + StringUtil.escape(postData)
            + "', "
            + "'post_result':'" + StringUtil.escape(postResult)
            + "', "
            + "'reply':'" + StringUtil.escape(replyContent)
            + "'}" + "));";
        Logger.debug("[Forum] Post script:" + script);
        webView.loadUrl(script);
      }
    } else if (requestCode == 14705) {
      // clan creation finished
      String errorResult;
      // An OK result with an empty create_clan_result still produces an error_unknown result, and
      // any other result code becomes error_cancelled, so the callback always receives a string.
      if (resultCode == Activity.RESULT_OK) {
        errorResult = data.getStringExtra("create_clan_result");
        if (TextUtils.isEmpty(errorResult)) {
          errorResult = ResultJsonUtil.buildError("error_unknown", "");
        }
      } else {
        errorResult = ResultJsonUtil.buildError("error_cancelled", "");
      }

      // The callback is cleared after use so a repeated result cannot answer the same page request
      // twice.
      if (createClanCallback != null) {
        createClanCallback.onResult(errorResult);
        createClanCallback = null;
      }
    } else if (requestCode == 13377) {
      // contacts picked
      String results;
      if (resultCode == Activity.RESULT_OK) {
        long[] ids = data.getLongArrayExtra("KEY_USER_ID_ARRAY");
        try {
          // The ids become {"selected_uids":[...]}, so ids 7 and 9 give {"selected_uids":[7,9]}.
          // Any exception is turned into an error_unknown result that carries its message.
          JSONObject result = new JSONObject();
          JSONArray array = new JSONArray();
          int length = ids.length;

          for (int index = 0; index < length; ++index) {
            long uid = ids[index];
            array.put(uid);
          }

          result.put("selected_uids", array);
          results = result.toString();
        } catch (Exception e) {
          results = ResultJsonUtil.buildError("error_unknown", e.getMessage());
        }
      } else {
        results = ResultJsonUtil.buildError("error_cancelled", "");
      }

      if (selectContactCallback != null) {
        selectContactCallback.onResult(results);
        selectContactCallback = null;
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The WebView is emptied, the controller is destroyed and then the WebView, before the
    // reference is cleared. The null check makes a second pass skip this block.
    if (webView != null) {
      webView.removeAllViews();
      webHelper.destroy();
      webView.destroy();
      webView = null;
    }

    ListenerRegistry.getInstance().unregister(lifecycleListener);
  }

  /**
   * Returns true when the back press was consumed, first by hiding a custom view and then by
   * stepping back in the WebView history. False lets GGForumActivity fall back to the default
   * behaviour.
   */
  public final boolean handleBack() {
    if (customView != null) {
      webChromeClient.onHideCustomView();
      return true;
    } else if (webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    } else {
      return false;
    }
  }
}
