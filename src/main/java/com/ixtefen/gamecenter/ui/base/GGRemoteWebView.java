/*
 * Hosts a remote web page in a screen that has a toolbar, an optional comment bar and fullscreen
 * video support. setupViews wires everything to the VideoEnabledWebView: a
 * FullscreenWebChromeClient subclass handles titles, new windows, image/camera file choosers and
 * fullscreen toggles; WebClient tracks navigation, page views, load errors and back steps; a
 * DownloadListener hands downloads to DownloadManager. Nothing is loaded until SessionKeyManager
 * answers through sessionKeyCallback, which loads either the returned url or the original one.
 * Chooser results come back only through handleActivityResult, which the host must forward, and
 * the lifecycle overrides relay pause, resume and destroy to the WebView.
 */
package com.ixtefen.gamecenter.ui.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.logging.core.Logger;
import com.ixtefen.downloadfileclient.util.DownloadPaths;
import com.ixtefen.gamecenter.res.AnimRes;
import com.ixtefen.gamecenter.res.ColorRes;
import com.ixtefen.gamecenter.res.IdRes;
import com.ixtefen.gamecenter.res.LayoutRes;
import com.ixtefen.gamecenter.res.StringRes;
import com.ixtefen.gamecenter.buddies.SessionKeyCallback;
import com.ixtefen.gamecenter.buddies.SessionKeyManager;
import com.ixtefen.gamecenter.device.DeviceUtils;
import com.ixtefen.gamecenter.ui.comment.GGCommentBar;
import com.ixtefen.gamecenter.ui.comment.GGCommentListActivity;
import com.ixtefen.gamecenter.ui.comment.ShareUrlDialog;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.UrlDispatcher;
import com.ixtefen.gamecenter.util.UserAgentUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GGRemoteWebView extends BBBaseActionView {
  
  protected VideoEnabledWebView webView;
  WebViewController webViewController;
  private FullscreenWebChromeClient fullscreenClient;
  ViewGroup videoLayout;
  private RelativeLayout nonVideoLayout;
  View errorLayout;
  
  private Integer titleBarColor;
  private Integer titleTextColor;
  
  /**
   * Pending callback from the Lollipop-style onShowFileChooser; handleActivityResult answers it
   * and sets it back to null.
   */
  ValueCallback<Uri[]> filePathCallback;
  /**
   * Pending callback from the older openFileChooser overloads, answered and cleared the same way
   * in handleActivityResult.
   */
  ValueCallback<Uri> uploadCallback;
  
  private GGCommentBar commentBar;
  WebClient webClient;

  /**
   * Set by WebClient.onReceivedError; the refresh button only reloads while it is true.
   */
  boolean hasLoadError = false;
  /**
   * Marks a reload started from the refresh button, so onPageFinished knows to hide the error
   * layout once that reload succeeds.
   */
  boolean reloadRequested = false;
  boolean hideTitleBar = false;

  /**
   * Counts history entries added while a page was still loading (WebClient.doUpdateVisitedHistory
   * with mIsPageFinished false), so goBack can step over all of them at once; reset when a new
   * navigation starts after a finished page.
   */
  int backSteps = 0;
  
  /**
   * File the camera app is told to write into; used as the chooser result when the returned Intent
   * carries no data.
   */
  Uri cameraImageUri = null;
  
  /**
   * Only stores the arguments; views, clients and the first load are all set up later in
   * setupViews.
   */
  public GGRemoteWebView(Context context, String url, String title, String eventSource, boolean hideTC) {
    super(context);

    this.url = url;
    this.title = title;
    this.sourceKey = eventSource;
    this.hideTitleBar = hideTC;
  }
  
  /**
   * Both colors are read only in setupViews, which falls back to the default comment bar color
   * unless both are set.
   */
  public void setTitleBarColor(int bgColor, int textColor) {
    titleBarColor = bgColor;
    titleTextColor = textColor;
  }

  @Override
  public final void setupViews() {
    super.setupViews();

    if ( hideTitleBar ) {
      toolbar.setVisibility(View.GONE);
    } else {
      setCaption( title );
    }
    
    // Colors from setTitleBarColor or the default resource apply first; applyColorsFromUrl on the
    // next step can then override them with colors named in the url.
    if ( titleBarColor != null && titleTextColor != null ) {
      applyStatusBarColor(titleBarColor);
      toolbar.setBackgroundColor(titleBarColor);
      toolbar.setTitleTextColor(titleTextColor);
    } else {
      toolbar.setBackgroundResource(ColorRes.com_ixtefen_gamecenter_action_bar_bg_comment);
      applyStatusBarColor(getResources().getColor(ColorRes.com_ixtefen_gamecenter_action_bar_bg_comment));
    }
    
    applyColorsFromUrl(url);

    // Initialize the FullscreenWebChromeClient and set it
    nonVideoLayout = (RelativeLayout) findViewById(IdRes.nonVideoLayout);

    webView = (VideoEnabledWebView) findViewById(IdRes.video_enabled_webview);
    webView.setBackgroundColor(Color.TRANSPARENT);
    
    commentBar = (GGCommentBar) findViewById(IdRes.comment_bar);
    
    WebEventHub webEventHub = new WebEventHub(getContext());
    webEventHub.setListener(new WebEventListener());
    webViewController = new WebViewController( getContext(), webView, webEventHub );
    
    // Cookies are accepted, and third-party cookies too on Lollipop and later, where that API
    // exists.
    CookieManager.getInstance().setAcceptCookie(true);
    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    videoLayout = (ViewGroup) findViewById(IdRes.videoLayout);
    View loadingView = LayoutInflater.from(getContext()).inflate(LayoutRes.com_ixtefen_gamecenter_operation_view, null);
    // Anonymous subclass so the callbacks can reach this view's toolbar, activity and pending
    // upload callbacks.
    fullscreenClient = new FullscreenWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView) {

      @Override
      public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        GGRemoteWebView.this.finishActivity();
      }
      
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Empty titles, about:blank and titles starting with "http" (the page url shown as a
        // title) are skipped, so the toolbar keeps its previous caption.
        if (!TextUtils.isEmpty(title) && !title.equals("about:blank") && !title.startsWith("http")) {
          toolbar.setTitle(title);
        }
      }

      @Override
      public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        try {
          // A request for a new window is sent to an external app through ACTION_VIEW using the
          // link under the last touch; any exception is dropped, and returning false tells the
          // WebView that no window was created.
          String url = view.getHitTestResult().getExtra();
          view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
        return false;
      }

      @Override
      public boolean onShowFileChooser(
          WebView webView, // 视图
          ValueCallback<Uri[]> filePathCallback, // 回调
          WebChromeClient.FileChooserParams fileChooserParams) {
        
        // An earlier callback still pending is answered with null first, so no chooser request is
        // left unresolved when a new one replaces it.
        if ( GGRemoteWebView.this.filePathCallback != null ) {
          GGRemoteWebView.this.filePathCallback.onReceiveValue(null);
        }

        GGRemoteWebView.this.filePathCallback = filePathCallback;
        
        Intent cameraImg = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only when some app handles ACTION_IMAGE_CAPTURE and the temp file
        // was created; otherwise cameraImg becomes null and the chooser offers only the image
        // picker.
        if ( cameraImg.resolveActivity(getActivity().getPackageManager()) != null ) {
          // The prefix comes from the current time; createTempFile appends its own unique digits
          // and the ".jpg" suffix, so repeated captures don't collide.
          String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

          File file = null;
          try {
            file = File.createTempFile(fileName, ".jpg",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
          } catch (IOException ex) {
            Logger.logException(ex);
          }

          if (file != null) {
            cameraImageUri = Uri.fromFile(file);
            cameraImg.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraImg.putExtra("PhotoPath", cameraImageUri.getPath());
          } else {
            cameraImg = null;
          }
        }
        
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*"); 

        Intent[] intentArray = new Intent[0];
        if ( cameraImg != null ) {
          intentArray = new Intent[]{cameraImg};
        }

        // Built by hand as a chooser around the image picker; INITIAL_INTENTS adds the camera
        // capture as an extra choice when one was prepared.
        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
        chooserIntent.putExtra("android.intent.extra.TITLE", ResourceUtils.getString(StringRes.com_ixtefen_gamecenter_title_image_chooser));
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
        
        // The same request code is checked in handleActivityResult, which is where the chosen or
        // captured image is returned to the page.
        getActivity().startActivityForResult(chooserIntent, 33569);
        
        return true;
      }

      // Older overload with no @Override; unlike onShowFileChooser it replaces uploadCallback
      // without answering a previous one, and uses Intent.createChooser instead of a hand-built
      // chooser.
      public void openFileChooser(ValueCallback<Uri> filePathCallback, final String acceptType) {
        uploadCallback = filePathCallback;
        
        Intent cameraImg = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if ( cameraImg.resolveActivity(getActivity().getPackageManager()) != null ) {
          String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

          File file = null;
          try {
            file = File.createTempFile(fileName, ".jpg",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
          } catch (IOException ex) {
            Logger.logException(ex);
          }

          if (file != null) {
            cameraImageUri = Uri.fromFile(file);
            cameraImg.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraImg.putExtra("PhotoPath", cameraImageUri.getPath());
          } else {
            cameraImg = null;
          }
        }

        Intent[] intentArray = new Intent[0];
        if ( cameraImg != null ) {
          intentArray = new Intent[]{cameraImg};
        }
        
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(contentSelectionIntent, ResourceUtils.getString(StringRes.com_ixtefen_gamecenter_title_image_chooser));
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);

        getActivity().startActivityForResult(chooserIntent, 33569);
      }

      // Three-argument variant; the capture hint is ignored and the two-argument version does the
      // work.
      @Override
      public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
          this.openFileChooser(filePathCallback, acceptType);
      }
    };
    // Entering fullscreen sets fullscreen, keep-screen-on and hardware acceleration flags, hides
    // system bars in sticky immersive mode, hides the action bar and lets the sensor rotate the
    // screen; leaving reverses each step and locks the screen back to portrait.
    fullscreenClient.setOnToggledFullscreen(new FullscreenListener() {

      @SuppressLint("NewApi")
      @Override
      public void toggledFullscreen(boolean fullscreen) {
        if (fullscreen) {
          WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
          attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          attrs.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
          getActivity().getWindow().setAttributes(attrs);
          videoLayout.setKeepScreenOn(true);
          getActivity().getWindow().getDecorView()
                  .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
          getActivity().getSupportActionBar().hide();
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
          WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
          attrs.flags &= ~WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
          getActivity().getWindow().setAttributes(attrs);
          videoLayout.setKeepScreenOn(false);
          getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
          getActivity().getSupportActionBar().show();
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
    });
    
    // VideoEnabledWebView keeps this client only because it is a FullscreenWebChromeClient; goBack
    // and onDestroy rely on fullscreenClient to close any fullscreen video.
    webView.setWebChromeClient(fullscreenClient);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
    webSettings.setAllowFileAccess(true);
    webSettings.setUseWideViewPort(false); 
    webSettings.setAppCacheEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false); // hide the +/- zoom buttons
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setSupportMultipleWindows(true);
    
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    // The app's own agent fragment is appended to the default string after a ";", so the default
    // agent is kept in front.
    String userAgent = webSettings.getUserAgentString();
    userAgent += ";" + UserAgentUtils.getUserAgent("WebView");
    webSettings.setUserAgentString(userAgent);

    errorLayout = findViewById(IdRes.error_layout);
    // Reloads only after a load error; clearing hasLoadError right away makes further taps do
    // nothing until another error arrives.
    findViewById(IdRes.btn_refresh).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if ( hasLoadError ) {
          reloadRequested = true;
          webView.reload();
          hasLoadError = false;
        }
      }
    });

    webClient = new WebClient();
    webView.setWebViewClient(webClient);
    
    webView.setDownloadListener(new DownloadListener() {
      
      @Override
      public void onDownloadStart(String url,
          String userAgent,
          String contentDisposition,
          String mimetype,
          long contentLength) {
        
        if ( mimetype.startsWith("image/")) {
          String DOWNLOAD_FOLDER = DownloadPaths.getRootPath() + "/image";
          File imageFolder = new File( DOWNLOAD_FOLDER );
          imageFolder.mkdirs();
          DownloadManager.Request request = new DownloadManager.Request(
              Uri.parse(url));

          //allow to scan it in the gallery
          request.allowScanningByMediaScanner();
          request.setNotificationVisibility(
              DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
          // guessFileName builds the name from Content-Disposition, then the url path, using the
          // mime type for the extension.
          String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
          request.setMimeType("image/*");
          //save the file in the "Downloads" folder of SDCARD
          request.setDestinationInExternalPublicDir(
              Environment.DIRECTORY_DOWNLOADS,
              "garena/image/" + fileName);

          DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
          downloadManager.enqueue(request);
        } else {
          DownloadManager.Request request = new DownloadManager.Request(
              Uri.parse(url));

          //allow to scan it in the gallery
          request.allowScanningByMediaScanner();
          request.setNotificationVisibility(
              DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
          String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
          //save the file in the "Downloads" folder of SDCARD
          request.setDestinationInExternalPublicDir(
              Environment.DIRECTORY_DOWNLOADS,
              fileName);

          DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
          downloadManager.enqueue(request);
        }
      }
    });
    
    // Runs only after all clients and listeners are attached; the first page load happens later,
    // from sessionKeyCallback.
    webViewController.start();

    // The session key result decides which url is loaded: onSuccess loads the url it is given,
    // onError loads the stored url unchanged.
    SessionKeyManager.getInstance().requestSessionKey(url, sessionKeyCallback);
  }

  private final SessionKeyCallback sessionKeyCallback = new SessionKeyCallback() {

    @Override
    public void onLoading() {
      GGRemoteWebView.this.showLoading("", true);
    }

    @Override
    public void onSuccess(String url) {
      GGRemoteWebView.this.dismissLoading();
      // webView is null after onDestroy, so a session key answer that arrives late is dropped.
      if ( webView == null ) {
        return;
      }
      GGRemoteWebView.this.url = url;
      // Keeps WebClient.curUrl equal to the loaded url. On the first history update currentCount
      // is 0 and the size is 1, so the url-equals branch fails but the size-change branch still
      // tracks one page view.
      webClient.curUrl = url;
      webView.loadUrl(url);
    }

    @Override
    public void onError() {
      GGRemoteWebView.this.dismissLoading();
      Logger.logMessage("failed to retrieve session key");
      if ( webView == null ) {
        return;
      }
      webView.loadUrl(url);
    }
  };
  String url;
  private final String title;
  final String sourceKey;

  /**
   * Returns true only for the chooser request code while a callback is pending. With RESULT_OK the
   * returned data is used, or cameraImageUri when the Intent has no data; any other result gives
   * null, which tells the page the upload was cancelled. Each callback is cleared after it is
   * answered.
   */
  public final boolean handleActivityResult( int request, int result, Intent data ) {
    boolean handled = false;
    if ( request == 33569 ) {
      if ( this.filePathCallback != null || this.uploadCallback != null ) {
        handled = true;
        if ( this.filePathCallback != null ) {
          Uri[] uris = null;
          if ( result == Activity.RESULT_OK ) {
            if ( data == null || data.getDataString() == null ) {
              // A camera capture returns no data because the image went to EXTRA_OUTPUT; if no
              // file was prepared, uris stays null.
              if ( cameraImageUri != null ) {
                uris = new Uri[]{cameraImageUri};
              }
            } else {
              String dataString = data.getDataString();
              if ( dataString != null ) {
                uris = new Uri[]{Uri.parse(dataString)};
              }
            }
          }
          this.filePathCallback.onReceiveValue(uris);
          this.filePathCallback = null;
        }
        
        if ( this.uploadCallback != null ) {
          Uri uri = null;
          if ( result == Activity.RESULT_OK ) {
            if ( data == null || data.getData() == null ) {
              uri = cameraImageUri;
            } else {
              uri = data.getData();
            }
          }
          
          this.uploadCallback.onReceiveValue(uri);
          this.uploadCallback = null;
        }
      }
    }
    return handled;
  }
  
  /**
   * Routes WebEventHub events to the comment bar, the comment list screen and the share dialog.
   */
  class WebEventListener extends WebEventAdapter {
    @Override
    public void onShowCommentBar(String url, String title) {
      super.onShowCommentBar(url, title);
      showCommentBar(url, title);
    }

    @Override
    public void onHideCommentBar() {
      super.onHideCommentBar();
      hideCommentBar();
    }

    @Override
    public void onEnterCommentList(String url) {
      super.onEnterCommentList(url);
      GGCommentListActivity.start(getContext(), url, false);
    }
    
    @Override
    public void onShowShareUrlDialog(String url, int appId) {
      super.onShowShareUrlDialog(url, appId);
      // The share dialog opens only for a non-empty url and a positive appId; other requests are
      // ignored.
      if ( !TextUtils.isEmpty(url) && appId > 0 ) {
        new ShareUrlDialog(getContext(), url, appId).show();
      }
    }
  }
  
  public final void showCommentBar(String url, String title) {
    if ( commentBar != null ) {
      commentBar.setVisibility(View.VISIBLE);
      commentBar.loadStats(url);
      // With a title, sharing is enabled for the url; without one, the whole bar is disabled,
      // although it stays visible.
      if ( !TextUtils.isEmpty(title) ) {
        commentBar.setEnableShare(true,  url);
      } else {
        commentBar.setEnabled(false);
      }
    }
  }
  
  public final void hideCommentBar() {
    if ( commentBar != null ) {
      commentBar.setVisibility(View.GONE);
    }
  }

  /**
   * Stats are refreshed only while the bar is visible, so a hidden bar makes no stats request.
   */
  public final void refreshCommentBar() {
    if ( commentBar != null && commentBar.getVisibility() == View.VISIBLE ) {
      commentBar.refreshStats();
    }
  }

  /**
   * Order matters: an open fullscreen video is closed first; with no history the activity finishes
   * with a slide-out animation; otherwise back moves past every entry counted in backSteps.
   * Example: a redirect added two entries during one load, so backSteps is 2 and two goBack calls
   * run. If fullscreenClient or webView is null, nothing happens.
   */
  @Override
  public final void goBack() {
    // A full-screen video consumes the back press first
    if(fullscreenClient!=null && webView!=null)
    if ( !fullscreenClient.onBackPressed() ) {
      if ( !webView.canGoBack() && getActivity() != null ) {
        finishActivity();
        getActivity().overridePendingTransition(AnimRes.com_ixtefen_gamecenter_slide_in_from_right, AnimRes.com_ixtefen_gamecenter_slide_out_to_right);
      } else {
        if ( backSteps > 0 ) {
          while ( backSteps > 0 ) {
            webView.goBack();
            backSteps--;
          }
          
          backSteps = 0;
        } else {
          webView.goBack();
        }
      }
    }
  }
  
  /**
   * The fullscreen view is hidden before the WebView is detached and destroyed; the controller is
   * destroyed before the WebView, and webView is set to null so late callbacks and lifecycle calls
   * skip it.
   */
  @Override
  public final void onDestroy() {
    if ( webView != null ) {
      // Turn video off before removing WebView
      fullscreenClient.onHideCustomView();

      webView.removeAllViews();
      nonVideoLayout.removeView(webView);
      
      webViewController.destroy();
      webView.destroy();
      webView = null;
    }
    
    super.onDestroy();
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    if ( webView != null ) {
      webView.onResume();
    }
  }
  
  @Override
  public final void onPause() {
    super.onPause();
    if ( webView != null ) {
      webView.onPause();
    }
  }

  /**
   * Looks for navBarColor or navBarTextColor placed after ?, &, #, | or a comma, followed by
   * exactly six word characters. Example: "?navBarColor=ff8800" gives "#ff8800". A value such as
   * "zzzzzz" matches the pattern but makes parseColor throw; that exception is logged, and if it
   * happens on the bar color the text color is skipped too.
   */
  private void applyColorsFromUrl( String url ) {
    if ( !TextUtils.isEmpty(url) ) {
        try {
        Pattern barColorPattern = Pattern.compile("[\\?&#\\|,]" + "navBarColor="    + "([\\w]{6})");
        Pattern tcolorPattern = Pattern.compile("[\\?&#\\|,]" + "navBarTextColor=" + "([\\w]{6})");
        
        Matcher m;
        m = barColorPattern.matcher(url);
        if ( m.find() ) {
          int color = Color.parseColor("#" + m.group(1));
          
          toolbar.setBackgroundColor(color);
          
          applyStatusBarColor(color);
        }

        m = tcolorPattern.matcher(url);
        if ( m.find() ) {
          int color = Color.parseColor("#" + m.group(1));
          toolbar.setTitleTextColor(color);
        }
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  /**
   * Applied only when DeviceUtils reports support; the window must draw system bar backgrounds and
   * not be translucent for setStatusBarColor to take effect.
   */
  @TargetApi(21)
  private void applyStatusBarColor( int color ) {
    if(DeviceUtils.supportsStatusBarColor()) {
      Window window = getActivity().getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(color);
    }
  }

  /** {@inheritDoc} */
  @Override
  protected final int getLayoutId() {
    return LayoutRes.com_ixtefen_gamecenter_remote_webview;
  }

  @Override
  public final void onMenuItemSelected(MenuItem item) {
    if (item.getItemId() == IdRes.action_close) {
      finishActivity();
    }
  }

  /**
   * Tracks navigation for page-view events and back steps, and switches between the loading, error
   * and page states of the screen.
   */
  class WebClient extends WebViewClient {

    /**
     * Starts true so a navigation before any page has loaded resets backSteps.
     */
    boolean mIsPageFinished = true;
    
    /**
     * Taken from the outer url when WebClient is built; kept current by shouldOverrideUrlLoading,
     * doUpdateVisitedHistory and sessionKeyCallback.
     */
    String curUrl = url;
    
    private int currentCount = 0;

    /**
     * Page views are tracked only when sourceKey is set. One is sent when the history grows with a
     * url different from curUrl, or when the history size changes at all; an update that keeps the
     * size, such as a reload from 3 entries to 3, sends none.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      super.doUpdateVisitedHistory(view, url, isReload);
      if ( !TextUtils.isEmpty(sourceKey) ) {
        WebBackForwardList bfl = view.copyBackForwardList();
        if ( bfl != null ) {
          int newCount = bfl.getSize();
          if ( !url.equals(curUrl) && newCount > currentCount ) {
            EventTracker.trackPageView(view.getContext(), url, sourceKey);
            curUrl = url;
          } else if ( newCount != currentCount ) {
            EventTracker.trackPageView(view.getContext(), url, sourceKey);
          }
          currentCount = newCount;
        }
      }

      // An update that arrives mid-load is counted as an extra back step.
      if ( !mIsPageFinished ) {
        backSteps++;
      }
    }

    /**
     * Links with either custom app scheme are passed to UrlDispatcher and kept out of the WebView;
     * every other url loads normally after its colors are applied.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean shouldOverride = false;
      if ( url.startsWith("garena://") || url.startsWith("gas://") ) {
        shouldOverride = true;
        UrlDispatcher.dispatch(view.getContext(), url);
      } else {
        applyColorsFromUrl(url);
        curUrl = url;
        
        // A new navigation after a finished page starts a fresh backSteps count.
        if ( mIsPageFinished ) {
          backSteps = 0;
        }
      }
      
      return shouldOverride;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      showLoading("", true);
      mIsPageFinished = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      GGRemoteWebView.this.dismissLoading();
      mIsPageFinished = true;
      
      if ( webViewController != null ) {
        webViewController.onPageFinished();
      }
      
      // Hides the error layout only after a reload from the refresh button finishes with no new
      // error, and hides the toolbar again when it was meant to be hidden, because onReceivedError
      // forced it to show.
      if ( !hasLoadError && reloadRequested ) {
        errorLayout.setVisibility(View.GONE);
        if ( hideTitleBar ) {
          toolbar.setVisibility(View.GONE);
        }
        reloadRequested = false;
      }
      
      String title = view.getTitle();
      if (!TextUtils.isEmpty(title) && !title.equals("about:blank") && !title.startsWith("http")) {
        toolbar.setTitle(view.getTitle());
      }
    }

    /**
     * Shows the error layout and the toolbar so the refresh button and close action are reachable,
     * even when the title bar was hidden.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      errorLayout.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.VISIBLE);
      hasLoadError = true;
      super.onReceivedError(webView, errorCode, description, failingUrl);
    }

  }
}
