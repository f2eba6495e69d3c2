package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import bolts.Task;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.device.DeviceUtils;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.logging.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GGRemoteWebActivity extends BBBaseActivity {
    GGRemoteWebView remoteWebView;
    private EventListener screenshotShareListener = new ScreenshotShareListener(this);
    private EventListener prepareScreenshotListener = new PrepareScreenshotListener(this);

    // Draws the web view into a bitmap and shares it once the background work is done.
    static void shareScreenshot(GGRemoteWebActivity activity, String text) {
        // If the web view is missing, only the loading dialog is closed, so the loading state is
        // not left showing.
        if (activity.remoteWebView.webView == null) {
            activity.dismissLoading();
        } else {
            try {
                // The capture has the web view's current size; a size of zero makes createBitmap
                // throw, which lands in the catch.
                Bitmap bitmap = Bitmap.createBitmap(activity.remoteWebView.webView.getWidth(), activity.remoteWebView.webView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.remoteWebView.webView.draw(canvas);
                // Saving runs in the background; the share result is handled on the UI executor.
                Task.callInBackground(new SaveScreenshotTask(activity, text, bitmap)).continueWith(new ShareScreenshotResult(activity, bitmap), Task.UI_THREAD_EXECUTOR, null);
            } catch (Exception e) {
                Logger.error(e);
                ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_facebook_share_fail);
                activity.dismissLoading();
            }
        }
    }

    static void deliverCallbackResponse(GGRemoteWebActivity activity, String callbackId, String status, String errorType) {
        activity.sendCallbackResponse(callbackId, status, errorType);
    }

    // Same capture as shareScreenshot, but the result is reported to the web page's callback.
    static void shareScreenshotForCallback(GGRemoteWebActivity activity, JSONObject params) {
        if (activity.remoteWebView.webView == null) {
            activity.dismissLoading();
        } else {
            // Read before capture so a failure in the catch can still answer the right callback.
            String callbackId = params.optString("callback_id");
            try {
                Bitmap bitmap = Bitmap.createBitmap(activity.remoteWebView.webView.getWidth(), activity.remoteWebView.webView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.remoteWebView.webView.draw(canvas);
                Task.callInBackground(new SaveCallbackScreenshotTask(activity, params, bitmap)).continueWith(new CallbackScreenshotResult(activity, params, callbackId, bitmap), Task.UI_THREAD_EXECUTOR, null);
            } catch (Exception e) {
                Logger.error(e);
                activity.dismissLoading();
                // Any capture failure is reported to the page as status "error" with type
                // "error_unknown".
                activity.sendCallbackResponse(callbackId, "error", "error_unknown");
            }
        }
    }

    public static void open(Context context, String url) {
        // This path hides the toolbar; the titled overloads keep it.
        launch(context, url, "", 0, "", true);
    }

    public static void open(Context context, String url, String title) {
        open(context, url, title, 0, "");
    }

    public static void open(Context context, String url, String title, int requestCode, String statKey) {
        launch(context, url, title, requestCode, statKey, false);
    }

    public static void openWithColors(Context context, String url, int bg, int fg) {
        url = url.trim();
        if (!TextUtils.isEmpty(url)) {
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(context, GGRemoteWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            intent.putExtra("stat_key", "");
            intent.putExtra("hide_toolbar", false);
            // The colour extras are applied in buildUi only when both are present.
            intent.putExtra("toolbar_bg_color", bg);
            intent.putExtra("toolbar_fg_color", fg);
            context.startActivity(intent);
        }
    }

    private static void launch(Context context, String url, String title, int requestCode, String statKey, boolean hideToolbar) {
        url = url.trim();
        if (!TextUtils.isEmpty(url)) {
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(context, GGRemoteWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("stat_key", statKey);
            intent.putExtra("hide_toolbar", hideToolbar);
            // A positive request code needs the context to be an Activity; the cast throws
            // otherwise.
            if (requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static void openInNewTask(Context context, String url) {
        url = url.trim();
        if (!TextUtils.isEmpty(url)) {
            if (!url.toLowerCase().startsWith("http")) {
                url = "http://" + url;
            }
            Intent intent = new Intent(context, GGRemoteWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "");
            intent.putExtra("stat_key", "");
            // Lets a non-activity context start this.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so views are built with it.
        setTheme(R.style.BaseToolBarDark);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void buildUi(Bundle savedInstanceState) {
        super.buildUi(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String stat = intent.getStringExtra("stat_key");
        boolean hideToolbar = intent.getBooleanExtra("hide_toolbar", false);
        if (hideToolbar && DeviceUtils.isTablet() && Build.VERSION.SDK_INT >= 21) {
            // Applied only to tablets with the toolbar hidden.
            getWindow().setStatusBarColor(Color.BLACK);
        }
        this.remoteWebView = new GGRemoteWebView(this, url, title, stat, hideToolbar);
        if (intent.hasExtra("toolbar_bg_color") && intent.hasExtra("toolbar_fg_color")) {
            this.remoteWebView.setTitleBarColor(intent.getIntExtra("toolbar_bg_color", 0), intent.getIntExtra("toolbar_fg_color", 0));
        }
        setContentView(this.remoteWebView);
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, layer type 1 selects software rendering for the web view.
            this.remoteWebView.setLayerType(1, null);
        }
        // Registered in buildUi and removed in onDestroy, so the listeners stay subscribed while
        // the activity is stopped.
        EventBus.getInstance().register("screenshot_share", this.screenshotShareListener);
        EventBus.getInstance().register("prepare_screen_shot", this.prepareScreenshotListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.remoteWebView != null) {
            this.remoteWebView.refreshCommentBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister("screenshot_share", this.screenshotShareListener);
        EventBus.getInstance().unregister("prepare_screen_shot", this.prepareScreenshotListener);
    }

    @Override
    protected final boolean isAuthenticated() {
        // Always authenticated, so buildUi runs on the main thread without the login check.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the web view; super is never called, so the activity is not closed
        // here.
        if (this.remoteWebView != null) {
            this.remoteWebView.goBack();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void sendCallbackResponse(String callbackId, String errorCode, String errorType) {
        // The result is broadcast, with the JSON payload under "callback_data" and the callback id
        // alongside it.
        Intent intent = new Intent("com.ixtefen.gamecenter.webviewbridge.callback.response");
        intent.putExtra("callback_id", callbackId);
        JSONObject data = new JSONObject();
        try {
            data.put("status", errorCode);
            // error_type is omitted when empty, for example on success.
            if (!TextUtils.isEmpty(errorType)) {
                data.put("error_type", errorType);
            }
        } catch (JSONException e) {
            Logger.error(e);
        }
        intent.putExtra("callback_data", data.toString());
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view gets the result first; super handles it only if the view declines or is
        // absent.
        if (this.remoteWebView == null || !this.remoteWebView.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
