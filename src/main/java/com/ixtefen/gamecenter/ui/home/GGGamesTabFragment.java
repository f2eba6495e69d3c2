/*
 * Shows the mobile games list as a two-column grid with pull-to-refresh, and an empty panel that
 * reports either a network error or a coming-soon state. reloadGames drives a bolts chain of four
 * steps: fetch, parse and show run on background threads, then a UI update runs on the main
 * thread. Static helpers take the fragment explicitly and update its views. Comment notification
 * events are heard for the whole view lifetime, but banner clicks only while the fragment is
 * resumed and not hidden. An account key change seen when the tab is shown again triggers a
 * reload.
 */
package com.ixtefen.gamecenter.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.GarenaPlusApplication;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;

import bolts.Task;

public class GGGamesTabFragment extends Fragment
{

    SwipeRefreshLayout swipeRefresh;
    GameAdapter gameAdapter;
    LinearLayout emptyLayout;
    TextView emptyTitleView;
    TextView retryButton;
    WebView webView;
    private String cachedKey;
    private RecyclerView gameRecyclerView;
    private BuddyUpdateListener commentNotificationListener;
    private BuddyUpdateListener bannerClickListener;

    public GGGamesTabFragment()
    {
        commentNotificationListener = new CommentNotificationListener(this);
        bannerClickListener = new BannerClickListener(this);
    }

    /**
     * Accepts only the exact lowercase types game, app and ad. Null or empty gives false, and so
     * does Game, because equals is case-sensitive.
     */
    static boolean isSupportedItemType(GGGamesTabFragment fragment, String itemType)
    {
        return !TextUtils.isEmpty(itemType) && (itemType.equals("game") || itemType.equals("app") || itemType.equals("ad"));
    }

    /**
     * Both empty states share one panel. Only the network error shows the retry button, so it is
     * made visible here in case showComingSoon hid it earlier.
     */
    static void showNetworkError(GGGamesTabFragment fragment)
    {
        fragment.emptyTitleView.setText(R.string.com_ixtefen_gamecenter_label_discover_network_error);
        fragment.emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.icon_warning_triangle_networkerror), null, null);
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    static void showComingSoon(GGGamesTabFragment fragment)
    {
        fragment.emptyTitleView.setText(R.string.com_ixtefen_gamecenter_label_coming_soon);
        fragment.emptyTitleView.setCompoundDrawablesWithIntrinsicBounds(null, ResourceUtils.getDrawable(R.drawable.com_ixtefen_gamecenter_icon_coming_soon), null, null);
        fragment.retryButton.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    static void postRefreshDone(GGGamesTabFragment fragment)
    {
        // View.post runs RefreshDoneRunnable on the main thread, so this can be called from a
        // background step.
        fragment.swipeRefresh.post(new RefreshDoneRunnable(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.com_ixtefen_gamecenter_game_list, viewgroup, false);
        // Remembered so onHiddenChanged can tell whether the account changed while the tab was
        // hidden.
        cachedKey = AppConfig.getInstance().getAccountKey();
        swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipelayout);
        swipeRefresh.setColorSchemeColors(new int[] {
            ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_red)
        });
        gameRecyclerView = (RecyclerView)view.findViewById(R.id.game_recyclerview);
        gameAdapter = new GameAdapter(this, (byte)0);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(getContext(), 2);
        // Two columns; GameSpanSizeLookup decides for each position how many of them an item
        // spans.
        gridlayoutmanager.setSpanSizeLookup(new GameSpanSizeLookup(this));
        gameRecyclerView.setLayoutManager(gridlayoutmanager);
        gameRecyclerView.setAdapter(gameAdapter);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        emptyLayout = (LinearLayout)view.findViewById(R.id.layout_empty);
        emptyTitleView = (TextView)view.findViewById(R.id.text_empty);
        retryButton = (TextView)view.findViewById(R.id.button_refresh);
        retryButton.setOnClickListener(new RetryClickListener(this));
        // Built from the application context rather than the activity, with JavaScript on and
        // caching off. It loads a blank page and carries GameJsBridge under the name gasjsbridge.
        webView = new WebView(GarenaPlusApplication.getAppContext().getApplicationContext());
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadData("<html></html>", "text/html", "utf-8");
        webView.addJavascriptInterface(new GameJsBridge(this, (byte)0), "gasjsbridge");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        EventTracker.logEvent(getActivity(), "games_mobilegames", "view");
        // The first load waits until the views exist, because reloadGames touches emptyLayout and
        // swipeRefresh.
        reloadGames();
        // Both comment system events share one listener, which is removed for the same two events
        // in onDestroyView.
        EventBus.getInstance().register("comment_system.unread_notification_update", commentNotificationListener);
        EventBus.getInstance().register("comment_system.notification_entry_visibility_update", commentNotificationListener);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getInstance().unregister("comment_system.unread_notification_update", commentNotificationListener);
        EventBus.getInstance().unregister("comment_system.notification_entry_visibility_update", commentNotificationListener);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Banner clicks are handled only between onResume and onPause, and are also dropped while
        // the tab is hidden.
        EventBus.getInstance().register("game_on_banner_click", bannerClickListener);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getInstance().unregister("game_on_banner_click", bannerClickListener);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // For the banner listener, hiding mirrors onPause and showing mirrors onResume.
        if (hidden)
            EventBus.getInstance().unregister("game_on_banner_click", bannerClickListener);
        else
        {
            EventBus.getInstance().register("game_on_banner_click", bannerClickListener);
            EventTracker.logEvent(getActivity(), "games_mobilegames", "view");
            String accountKey = AppConfig.getInstance().getAccountKey();
            if (!accountKey.equals(cachedKey))
            {
                cachedKey = accountKey;
                reloadGames();
                return;
            }
        }
    }

    final void reloadGames()
    {
        // Clears any earlier error or coming-soon panel before the new load.
        emptyLayout.setVisibility(View.GONE);
        swipeRefresh.post(new SwipeRefreshRunnable(this));
        // continueWith runs each next step whether the previous task succeeded, failed or was
        // cancelled. So each later step receives the previous task and must deal with its outcome.
        // Only the last step runs on the UI thread, and the null passed each time is the
        // cancellation token.
        Task.callInBackground(new FetchGamesTask(this)).continueWith(new ParseGamesTask(this), Task.BACKGROUND_EXECUTOR, null).continueWith(new ShowGamesTask(this), Task.BACKGROUND_EXECUTOR, null).continueWith(new UpdateUiTask(this), Task.UI_THREAD_EXECUTOR, null);
    }
}
