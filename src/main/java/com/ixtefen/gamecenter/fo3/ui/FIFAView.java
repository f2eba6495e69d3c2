/*
 * Builds a home screen with three stacked pages (top players, advanced search, watch list)
 * switched by tab views, plus a hidden player search overlay, a floating avatar and a loading
 * view. The constructor may queue a version request, and its outcome goes to the two version
 * listeners. show() and hide() register and unregister the same three event bus listeners using
 * the same objects. The loading-status listener follows window attach and detach instead, so it
 * keeps receiving events while the view is attached, even after hide(). The avatar animation
 * starts only on the first show(), as animSet is never cleared here.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.fo3.R;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestManager;
import com.ixtefen.gamecenter.network.RequestMode;
import com.ixtefen.gamecenter.ui.control.ControlHelper;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gamecenter.util.ViewUtils;

import org.json.JSONObject;

public class FIFAView extends FrameLayout {
    /**
     * Null until the first show(); once set, it keeps the avatar from being shown and animated
     * again.
     */
    AnimationSet animSet;
    /**
     * Each listener is built once with this view and kept in a field, so unregister receives the
     * very object that register was given.
     */
    private EventListener switchTabListener = new SwitchTabListener(this);
    private EventListener avatarWatchlistListener = new AvatarWatchlistListener(this);
    EventListener fetchMetainfoListener = new FetchMetainfoListener(this);
    private EventListener loadingStatusListener = new LoadingStatusListener(this);
    /**
     * The three page views are assigned once in the constructor and stacked in one container, with
     * visibility deciding which one shows.
     */
    final View advancedSearchView;
    final View loadingView;
    AvatarImageView avatarView;
    ArrowView arrowView;
    TextView advSearchTab;
    private Response.Listener<JSONObject> versionResponseListener = new VersionResponseListener(this);
    Response.ErrorListener versionErrorListener = new VersionErrorListener(this);
    TextView topPlayerTab;
    final View topPlayersView;
    Response.Listener<JSONObject> responseListener = new ResponseListener(this);
    final View watchListView;
    TextView watchListTab;

    public FIFAView(Context context) {
        super(context);
        inflate(context, R.layout.com_ixtefen_gamecenter_fifa, this);
        String region;
        this.topPlayersView = new FIFATopPlayersView(getContext());
        this.advancedSearchView = new FIFAAdvanceSearchView(getContext());
        this.watchListView = new FIFAWatchListView(getContext());
        SharedPrefs sharedPrefs = new SharedPrefs();
        // Check the data version at most once a day
        if (TimeUtils.now() - sharedPrefs.getLong("key_fifa_last_check_version_time", 0L) > 86400000L) {
            // This branch runs when more than 86400000 ms (24 hours) have passed since the stored
            // time; a missing value reads as 0, which makes the gap as large as the current time.
            Response.ErrorListener errorListener = this.versionErrorListener;
            StringBuilder sb = new StringBuilder();
            // The upper-cased region fills both the host name and the region query parameter.
            region = AppConfig.getInstance().getRegion().toUpperCase();
            sb.append(String.format("http://discover.fo3.%s.gamehub.example", new Object[]{region}));
            sb.append("/service/version/?region=" + region);
            // Volley method 0 is GET, and the null JSON body sends no body; the request is queued
            // in the fifa category in parallel mode.
            RequestManager.getInstance().add(new JsonObjectRequest(0, sb.toString(), (JSONObject) null, this.versionResponseListener, errorListener), RequestCategory.fifa, RequestMode.parallel);
        }
        this.topPlayerTab = (TextView) findViewById(R.id.top_player);
        this.watchListTab = (TextView) findViewById(R.id.watchlist);
        this.advSearchTab = (TextView) findViewById(R.id.advsearch);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.com_ixtefen_gamecenter_fo3_home_view_container);
        this.arrowView = (ArrowView) findViewById(R.id.arrow);
        // Pages are added in this order and the later two start hidden, so Top Players
        // is the initial page, matching the selected tab below.
        viewGroup.addView(this.topPlayersView);
        viewGroup.addView(this.advancedSearchView);
        viewGroup.addView(this.watchListView);
        this.advancedSearchView.setVisibility(View.GONE);
        this.watchListView.setVisibility(View.GONE);
        this.topPlayerTab.setSelected(true);
        this.topPlayerTab.setOnClickListener(new TopPlayerClickListener(this));
        // The task runs later on the UI thread, not during construction.
        this.topPlayerTab.post(new TopPlayerPostTask(this));
        this.watchListTab.setOnClickListener(new WatchListClickListener(this));
        this.advSearchTab.setOnClickListener(new AdvSearchClickListener(this));
        View findViewById = findViewById(R.id.calculator);
        findViewById.setOnClickListener(new CalculatorClickListener(this));
        // The same local now points at the separate search container, which receives only the
        // player search overlay.
        viewGroup = (ViewGroup) findViewById(R.id.com_ixtefen_gamecenter_fo3_search_view_container);
        PlayerSearchView playerSearchView = new PlayerSearchView(getContext());
        playerSearchView.setVisibility(View.GONE);
        viewGroup.addView(playerSearchView);
        // The top bar search button's listener gets the overlay instance directly; no field of
        // this view keeps it.
        ViewUtils.setOnClickListener(this, R.id.com_ixtefen_gamecenter_fo3_top_bar_search_btn, new SearchClickListener(this, playerSearchView));
        this.avatarView = (AvatarImageView) findViewById(R.id.float_avatar);
        this.loadingView = findViewById(R.id.com_ixtefen_gamecenter_fo3_loading);
    }

    public final void show() {
        // These three events are received only between show() and hide(), so the two calls should
        // stay paired for each register to be undone.
        EventBus.getInstance().register("switch_tab", this.switchTabListener);
        EventBus.getInstance().register("avatar_watchlist", this.avatarWatchlistListener);
        EventBus.getInstance().register("fetch_metainfo", this.fetchMetainfoListener);
        if (this.animSet == null) {
            // This runs on the first show() only: the avatar becomes visible and the animation
            // work is posted to run after this call returns.
            this.avatarView.setVisibility(View.VISIBLE);
            this.animSet = new AnimationSet(true);
            this.avatarView.post(new ShowAnimationTask(this));
        }
        EventTracker.track(getContext(), "discover_fo3_home", "view");
    }

    public final void hide() {
        EventBus.getInstance().unregister("switch_tab", this.switchTabListener);
        EventBus.getInstance().unregister("avatar_watchlist", this.avatarWatchlistListener);
        EventBus.getInstance().unregister("fetch_metainfo", this.fetchMetainfoListener);
        ControlHelper.onViewHidden(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, and both use the same listener
        // object.
        EventBus.getInstance().register("update_loading_status", this.loadingStatusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister("update_loading_status", this.loadingStatusListener);
        super.onDetachedFromWindow();
    }
}
