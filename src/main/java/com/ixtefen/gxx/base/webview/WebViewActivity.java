/*
 * Shows a web page in a slide-in activity with a toolbar. onCreate reads the intent extras before
 * super.onCreate, because createRootView and setupToolbar run inside it and read those fields;
 * ContentContainer builds the WebPageController as the content view. After the URL is normalised
 * and offered to UrlRouter, loading is held back until the slide-in signal arrives plus two
 * seconds. A WebGameHelper attached to the container is consulted on back press, state save and
 * restore, and destroy, and the activity receives page events as WebViewCallbacks.
 */
package com.ixtefen.gxx.base.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.rx.RxSchedulers;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.base.util.NavBarStyler;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gxx.commons.config.FeatureFlags;
import com.ixtefen.gxx.commons.util.ThemeUtils;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.web.WebGameHelper;
import com.ixtefen.gxx.protocol.gson.game.details.GameNavBarConfig;

import java.util.concurrent.TimeUnit;

public class WebViewActivity extends BaseGarenaActivity implements WebViewCallbacks {

    /**
     * Inner class so createContentView can read the activity's fields and assign webPage, which
     * therefore exists once super.onCreate returns.
     */
    private class ContentContainer extends BaseToolbarView {
        ContentContainer(Context context) {
            super(context);

            setBackgroundResource(ThemeUtils.resolveResourceId(context, R.attr.ggColorBgDefault));
        }

        @Override
        protected View createContentView(Context context) {
            webPage = new WebPageController(context);
            // A null bundle means no saved page state is restored here.
            webPage.create((Bundle) null);
            webPage.setGameId(gameId);
            webPage.setNavBarConfig(navBarConfig);
            // Custom query values are applied only when the flag is set and the key is non-empty.
            if (hasCustomParams && !TextUtils.isEmpty(extraKey)) {
                //if has custom values for query key, then use these values.
                webPage.setQueryParams(extraKey, extraValue, extraValue2);
            }

            webPage.setCallbacks(WebViewActivity.this);

            return webPage.getView();
        }
    }
    private ContentContainer contentContainer;

    private WebPageController webPage;

    String title;
    String url;
    boolean hideToolbar = false;
    long gameId;
    GameNavBarConfig navBarConfig;

    boolean hasCustomParams;
    String extraKey;
    long extraValue;
    long extraValue2;
    String closeUrlPrefix;
    Integer backgroundColor;
    Integer titleTextColor;

    private WebGameHelper gameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The root view and the toolbar, made in super.onCreate, read these.
        Intent intent = getIntent();
        url = intent.getStringExtra("EXTRA_URL");
        title = intent.getStringExtra("EXTRA_TITLE");
        hideToolbar = intent.getBooleanExtra("EXTRA_HIDE_ACTION_BAR", false);
        gameId = intent.getLongExtra("EXTRA_GAME_ID", 0);
        navBarConfig = (GameNavBarConfig) intent.getSerializableExtra("EXTRA_NAVBAR_CONFIG");
        // Both colours must be present; otherwise both stay null and setupToolbar keeps the
        // default look.
        if (intent.hasExtra("EXTRA_BG_COLOR") && intent.hasExtra("EXTRA_FG_COLOR")) {
            backgroundColor = intent.getIntExtra("EXTRA_BG_COLOR", 0);
            titleTextColor = intent.getIntExtra("EXTRA_FG_COLOR", 0);
        }
        super.onCreate(savedInstanceState);

        com.c.a.c.b(this);
        com.c.a.c.a(this).a(0.1f).b(0.5f).a(0);

        // An empty or missing URL closes the activity before the helper or page setup runs.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        // A URL that the router handles closes this activity without showing the page.
        if (UrlRouter.tryHandle(this, url)) {
            finish();
            return;
        }

        // Needs contentContainer, which createRootView made during super.onCreate.
        initGameHelper();

        // The URL is stored first, and the real load waits for startLoading.
        webPage.setDelayedLoad(true);
        webPage.setUrl(url);

        // Only the first slide-in value is used, two seconds late and on the main thread because
        // startLoading touches the WebView; loading starts only if that value is true.
        subscribe(Observables.slideInFinished()
                .delay(2L, TimeUnit.SECONDS)
                .take(1)
                .observeOn(RxSchedulers.mainThread), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showWebPageIfReady((Boolean) o);
            }

            public void showWebPageIfReady(Boolean isSlideInFinished) {
                if (isSlideInFinished) {
                    webPage.startLoading();
                }
            }
        });
    }

    private void initGameHelper() {
        gameHelper = new WebGameHelper(this);
        gameHelper.attach(contentContainer);
    }

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        contentContainer = new ContentContainer(this);
        contentContainer.setFitsSystemWindows(true);

        return contentContainer;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(title);
        toolbar.setVisibility(hideToolbar ? View.GONE : View.VISIBLE);

        // A nav-bar config takes precedence, and the explicit colours are ignored when one is
        // present.
        if (navBarConfig != null) {
            NavBarStyler.apply(navBarConfig, toolbar);
        } else {
            if (backgroundColor != null) {
                // The stroke layer fills the whole toolbar, and the colour layer above it covers
                // all of it except the bottom pixel.
                Drawable bottomDrawable = getResources().getDrawable(ThemeUtils.resolveResourceId(this, R.attr.ggColorStrokeGray));
                Drawable topDrawable = new ColorDrawable(backgroundColor);

                Drawable[] layers = new Drawable[2];
                layers[0] = bottomDrawable;
                layers[1] = topDrawable;

                // leaves a 1px bottom border in the stroke color
                final LayerDrawable layerDrawable = new LayerDrawable(layers);
                layerDrawable.setLayerInset(1, 0, 0, 0, 1);

                toolbar.setBackground(layerDrawable);
            }

            if (titleTextColor != null) {
                toolbar.setTitleTextColor(titleTextColor);
            }
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        com.c.a.c.c(this);
    }

    @Override
    protected void applyTheme() {
        if (ThemeUtils.isDarkTheme()) {
            setTheme(R.style.GMSlideInActivityDark);
            ThemeUtils.applyDarkWindow(this);
        } else {
            setTheme(R.style.GMSlideInActivity);
            ThemeUtils.applyLightWindow(this);
        }

        // Status bar colour 0 is fully transparent; both steps run only on API 23 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(0);
            applyStatusBarStyle();
        }
    }

    @Override
    protected boolean isDarkMode() {
        return FeatureFlags.isDarkModeEnabled();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close item is handled in onOptionsItemSelected, which finishes the activity.
        getMenuInflater().inflate(R.menu.option_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Order matters: a blocking helper swallows back, an open panel is dismissed next, then
        // web history is used, and only then does the activity close.
        if (gameHelper.isBlockingBack()) {
            return;
        }

        if (gameHelper.isPanelShown()) {
            gameHelper.dismissPanel(true);
            return;
        }

        //if webview can navigate back, back key only performs webview back
        if (webPage != null && webPage.goBack()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gameHelper.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        gameHelper.restoreState(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper can be null here because onCreate may finish early, before initGameHelper
        // runs.
        if (gameHelper != null) {
            gameHelper.dismissPanel(false);
        }
        com.c.a.c.d(this);
    }


    @Override
    protected boolean isCustomViewVisible(View customView) {
        // Visibility comes from the page controller, not from the view argument.
        return webPage != null && webPage.isCustomViewVisible();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }


    //region webPage callbacks
    @Override
    public void setPageTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favIcon) {
        logDebug("on page load started: %s", url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        logDebug("on page load finished: %s", url);
    }

    @Override
    public void onPageUrlChanged(String url) {
    }

    @Override
    public boolean shouldInterceptUrl(WebView webView, String url) {
        if (!TextUtils.isEmpty(closeUrlPrefix) && url != null && (url.startsWith(closeUrlPrefix))) {
            getHostActivity().setResult(RESULT_OK);
            getHostActivity().finish();
            return true;
        }

        // When the router takes the URL and the page has no history, the activity closes rather
        // than staying blank; otherwise the current page remains.
        if (UrlRouter.tryHandle(this, url)) {
            if (!webPage.hasHistory()) {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void reportPlayEvent(String gameId, long sessionId, long duration, String events) {
        // Forwards the event to the game helper, inserting 0 as its third argument.
        gameHelper.reportPlayEvent(gameId, sessionId, 0, duration, events);
    }

    @Override
    public void openLiveChannel(String channelId, String videoIndexUrl) {
        // The live activity class is looked up by key, and the channel id and index URL are passed
        // as extras.
        Intent intent = new Intent(this, AppRegistry.getActivityClass("garena_live"));
        intent.putExtra("EXTRA_CHANNEL_ID", channelId);
        intent.putExtra("EXTRA_PROFILE_URL", videoIndexUrl);
        startActivity(intent);
    }

    @Override
    public void setActionBarMenuItem(View view) {
        // Returns quietly if no toolbar or menu exists yet.
        final android.support.v7.widget.Toolbar toolbar = contentContainer.getToolbar();
        if (toolbar == null) return;
        Menu menu = toolbar.getMenu();
        if (menu == null) return;
        // Clearing first keeps at most one custom action item, always shown as an action.
        menu.clear();
        MenuItem menuItem = menu.add("");
        menuItem.setActionView(view);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void refreshOptionsMenu() {
        // Asks the framework to rebuild the options menu, which calls onCreateOptionsMenu again.
        supportInvalidateOptionsMenu();
    }
    //endregion
}
