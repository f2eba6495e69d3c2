/*
 * Hosts a game's portal. It reads PortalConfig from the intent, builds the toolbar, tabs and a
 * pager that cannot be swiped, then loads configuration in the background and applies it on the UI
 * thread. The back key goes to the current fragment first, the home item calls the web fragment's
 * goHome, and the notification item shows an unread badge that a posted task refreshes while the
 * activity is started. The static openLink routes a feature name to a web page, gallery, lucky
 * draw, assist page or deeplink, using the static game fields and navConfig set by the portal in
 * front.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.manager.CommentNotificationManager;
import com.ixtefen.gamecenter.model.NavConfig;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.ui.comment.GGCommentNotificationActivity;
import com.ixtefen.gamecenter.ui.games.luckydraw.LuckyDrawActivity;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.LinkUtils;
import com.ixtefen.gamecenter.util.PrefsStore;
import com.ixtefen.gas.R;
import com.squareup.okhttp.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.Locale;

import bolts.Task;

public class GamePortalActivity extends BBBaseActionActivity {

    final OkHttpClient httpClient = new OkHttpClient();
    final com.google.gson.Gson gson = new com.google.gson.Gson();
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    // basic info
    com.ixtefen.gamecenter.model.PortalConfig config;

    // ui
    Toolbar toolbar;
    TabLayout tabLayout;
    GameViewPager viewPager;
    PortalPagerAdapter pagerAdapter;

    // data
    PrefsStore prefs;
    PortalDataCallback dataCallback;
    boolean isFirst = true;
    String tabKey = "";
    String webUrl;
    /**
     * -1 when the intent has no moreItem extra.
     */
    int moreItem = -1;
    /**
     * Static so openLink can read it. onStart copies this portal's nav into it.
     */
    static NavConfig navConfig;
    /** This portal's navigation colours, from its configuration; navConfig again when it starts. */
    NavConfig nav;

    /**
     * Static, so openLink and the tab helpers can read the current game. Each portal sets them
     * when it is created and again when it starts, so a portal back in front reads its own game.
     */
    static long gameId = 0;
    static String gameName = "";

    static GGPortalTabItemView createTabView(GamePortalActivity activity,
            com.ixtefen.gamecenter.ui.portal.config.TabConfig tabConfig, int colorNormal, int colorSelected) {
        GGPortalTabItemView view = new GGPortalTabItemView(activity);
        view.setTabConfig(tabConfig, colorNormal, colorSelected);
        return view;
    }

    /**
     * A null or empty value starts no task.
     */
    static void startBackgroundTask(GamePortalActivity activity, String value) {
        if (!TextUtils.isEmpty(value)) {
            Task.callInBackground(new PortalBackgroundTask(activity, value));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (com.ixtefen.gamecenter.model.PortalConfig) getIntent().getSerializableExtra("config");
        // Finishing before setContentView leaves every view field null; the return stops any
        // further setup.
        if (config == null || TextUtils.isEmpty(config.gameName)) {
            finish();
            return;
        }

        setContentView(R.layout.com_ixtefen_gamecenter_game_portal_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        viewPager = (GameViewPager) findViewById(R.id.viewpager);
        // Swiping is off, so pages change only through the tabs or code. An offscreen limit of 5
        // keeps up to five pages on each side alive, so web pages keep their state between tabs.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        pagerAdapter = new PortalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        gameId = config.gameId;
        gameName = config.gameName;

        tabKey = getIntent().getStringExtra("tabKey");
        webUrl = getIntent().getStringExtra("webUrl");

        moreItem = getIntent().getIntExtra("moreItem", -1);

        // A zero game id also closes the portal, after the views have been built.
        if (gameId == 0) {
            finish();
            return;
        }

        prefs = PrefsStore.open(this, "GamePortalConfig");
        // ConfigLoadTask runs in the background, and ConfigResultHandler gets its result on the UI
        // thread.
        Task.callInBackground(new ConfigLoadTask(this)).continueWith(
            new ConfigResultHandler(this), Task.UI_THREAD_EXECUTOR, null);

        dataCallback = new PortalDataHandler(this);

        // A count of -1 means no notification feature for this game. No handler or listener is
        // created, so onStart and onStop skip the refresh task, and the menu hides the
        // notification item.
        if (CommentNotificationManager.getInstance().getUnreadCount(gameId) != -1) {
            handler = new Handler(Looper.getMainLooper());
            registerListener("comment_system.unread_notification_update", unreadListener);
        }

        // For example, game id 12 tracks "games_mobile_games_detail_12" with action "view".
        EventTracker.track(this, "games_mobile_games_detail_" + gameId, "view");
    }

    protected final boolean isTabbed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Allow fragments to override the back button behavior
        if (pagerAdapter.getCount() > 0) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof GGGameBaseFragment) {
                // A fragment returning true has handled back itself, for example by going back in
                // its WebView history, so the activity is not closed.
                if (((GGGameBaseFragment) fragment).dismissLoading()) {
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    /**
     * The home item stays at its menu default until homeIcon is set. After that its visibility
     * follows homeVisible.
     */
    Drawable homeIcon;
    Handler handler;
    boolean homeVisible = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the static game fields and navConfig for this portal, since another portal may
        // have replaced them. removeCallbacks before post keeps at most one run of the refresh
        // task queued from here.
        gameId = config.gameId;
        gameName = config.gameName;
        navConfig = nav;
        if (handler != null) {
            handler.removeCallbacks(periodicTask);
            handler.post(periodicTask);
        }
    }

    final Runnable periodicTask = new UnreadRefreshTask(this);

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(periodicTask);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_portal, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_home);
        if (homeIcon != null) {
            item.setIcon(homeIcon);
            item.setVisible(homeVisible);
        }

        MenuItem notification = menu.findItem(R.id.action_notify);
        // For example, 150 shows "99", 5 shows "5", 0 shows the item without a badge, and -1 hides
        // the item.
        int count = CommentNotificationManager.getInstance().getUnreadCount(gameId);
        Logger.debug("check notification count for game %d: %d", gameId, count);
        RelativeLayout actionView = (RelativeLayout) notification.getActionView();
        actionView.setOnClickListener(new NotifyClickListener(this));
        TextView textCount = (TextView) actionView.findViewById(R.id.text_count);
        if (count > 0) {
            notification.setVisible(true);
            textCount.setVisibility(View.VISIBLE);
            if (count > 99) {
                textCount.setText("99");
            } else {
                textCount.setText(String.valueOf(count));
            }
        } else if (count == 0) {
            notification.setVisible(true);
            textCount.setVisibility(View.GONE);
        } else {
            notification.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            // goHome's result is ignored; the item is still passed on to super.
            if (fragment instanceof GGGameWebViewFragment) {
                ((GGGameWebViewFragment) fragment).goHome();
            }
        } else if (item.getItemId() == R.id.action_notify) {
            openNotifications();
        }

        return super.onOptionsItemSelected(item);
    }

    final void openNotifications() {
        Intent intent = new Intent(this, GGCommentNotificationActivity.class);
        intent.putExtra("extra_game_id", gameId);
        startActivity(intent);
    }

    private BuddyUpdateListener unreadListener = new UnreadUpdateListener(this);

    /**
     * A guest following a link that needs login is sent to the login screen with the proxy-auth
     * flag. The calling activity is finished first, so the context must be an Activity. An unknown
     * feature name does nothing.
     */
    public static void openLink(Context context, String feature, String link, boolean loginRequired) {
        if (loginRequired && AppState.getInstance().isGuest()) {
            Intent intent = new Intent(context, AppRegistry.getActivityClass("login"));
            intent.putExtra("extra_proxy_auth", true);
            ((Activity)context).finish();
            context.startActivity(intent);
            return;
        }

        if ("Web".equals(feature)) {
            // Custom colours apply only when both strings are set and parse. A parse error is
            // logged and the plain web screen opens instead.
            if (navConfig != null) {
                try {
                    if (!TextUtils.isEmpty(navConfig.colorPrimary) && !TextUtils.isEmpty(navConfig.colorSecondary)) {
                        GGRemoteWebActivity.openWithColors(context, link,
                            Color.parseColor(navConfig.colorPrimary),
                            Color.parseColor(navConfig.colorSecondary)
                        );
                        return;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }

            GGRemoteWebActivity.open(context, link, "");

        } else if ("NativeGallery".equals(feature)) {
            Intent intent = new Intent(context, GGGameGalleryActivity.class);
            intent.putExtra("url", link);
            context.startActivity(intent);
        } else if ("LuckyDraw".equals(feature)) {
            Intent intent = new Intent(context, LuckyDrawActivity.class);
            // The game id is narrowed to int for the lucky draw screen.
            intent.putExtra("game_id", (int)gameId);
            context.startActivity(intent);
        } else if ("Assist".equals(feature)) {
            GGRemoteWebActivity.open(context, LinkUtils.toAssistUrl(link));
        } else if ("Deeplink".equals(feature)) {
            LinkUtils.openDeeplink(context, link);
        }
    }
}
