/*
 * Shows one game's detail screen: a header with icon, size, name and a download button above two
 * tabs for details and rankings. start packs the game id and a tab index into the intent, and
 * onCreate reads them back to build a GameDetailView, which does its setup in onStart. The view
 * begins with a GameInfo holding only the id, draws the header at once, then asks the game to
 * load; onDataLoaded swaps in the loaded game and redraws the header. The package listener is
 * registered in onStart and unregistered in onStop, so it is active only while the view is
 * started.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.AchievementDrawables;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.game.manager.GameStatsManager;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.widget.DownloadButton;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends BBBaseActionActivity {
    public static void start(Context context, long gameId) {
        Intent intent = new Intent();
        intent.setClass(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        // Always opens on the first tab; onCreate also falls back to 0 when this extra is missing.
        intent.putExtra("tab_index", 0);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id reads as 0, which then becomes the id of the GameInfo that is loaded.
        long gameId = getIntent().getLongExtra("gameId", 0);
        int tabIndex = getIntent().getIntExtra("tab_index", 0);

        setContentView(new GameDetailView(this, gameId, tabIndex));
    }

    public static class GameDetailView extends BBBaseActionView implements DataListener {
        GameInfo game;
        DownloadButton downloadButton;
        private GGScrollableTabLayout tabLayout;
        private EventListener packageListener = new PackageChangeListener(this);
        private final int tabIndex;

        @Override
        public final void onDataLoaded(Object data, ErrorEvent error) {
            GameInfo game = (GameInfo) data;
            if (error == ErrorEvent.SUCCESS) {
                // The loaded object replaces the id-only instance, so later header refreshes and
                // onResume tracking use it.
                this.game = game;
                refreshHeader();
            }
        }

        public GameDetailView(Context context, long gameId, int tabIndex) {
            super(context);
            this.tabIndex = tabIndex;
            this.game = new GameInfo(gameId);
        }

        @Override
        protected final int getLayoutId() {
            return GameLayoutIds.com_ixtefen_gamecenter_game_detail;
        }

        @Override
        public final void onResume() {
            super.onResume();
            // For game id 42 the event name is games_mobile_games_detail_42.
            String trackName = "games_mobile_games_detail_" + game.getId();
            EventTracker.track(this.getContext(), trackName, "view");

            // tabLayout is only set in onStart, so it is null until then and the tab content is
            // not touched.
            if (tabLayout != null) {
                tabLayout.showCurrentContent();
            }
        }

        @Override
        public final void onPause() {
            super.onPause();

            if (tabLayout != null) {
                tabLayout.hideCurrentContent();
            }
        }

        @Override
        public final void onStart() {
            super.onStart();

            EventBus.getInstance().register("package_changed", packageListener);

            this.setCaption(ResourceUtils.getString(GameStringIds.gg_title_game_details));

            downloadButton = (DownloadButton) findViewById(GameIdIds.btn_download);
            // downloadButton must be found first so refreshHeader can show or hide it; at this
            // point the header is drawn from the id-only game, before loading finishes.
            refreshHeader();

            tabLayout = (GGScrollableTabLayout) findViewById(GameIdIds.tab_game);
            List<String> labels = new ArrayList<String>(2);
            labels.add(ResourceUtils.getString(GameStringIds.gg_label_detail));
            labels.add(ResourceUtils.getString(GameStringIds.gg_label_rank));
            // Each onStart builds a new tab host and reloads the game, so a restarted view gets
            // fresh tabs and data.
            tabLayout.setHost(new TabHostAdapter(this, labels));

            int size = labels.size();
            tabLayout.setDividerColors(ResourceUtils.getColor(AchievementDrawables.com_ixtefen_gamecenter_divider));
            tabLayout.setSelectedIndicatorColors(ResourceUtils.getColor(AchievementDrawables.com_ixtefen_gamecenter_default_red));
            tabLayout.setSelectedIndicatorThickness(Dimens.LINE_THICKNESS);
            tabLayout.setTabBackgroundColor(Color.WHITE);
            tabLayout.setBottomBorderThickness(0);

            // An out-of-range index keeps the layout's default selection; with two labels, 0 and 1
            // are accepted while 2 or -1 are ignored.
            if (tabIndex >= 0 && tabIndex < size) {
                tabLayout.setSelectedIndex(tabIndex);
            }

            // the loaded game details arrive in onDataLoaded
            game.load(this);

            GameStatsManager.getInstance().reportView(game.getId());
        }

        private void refreshHeader() {
            game.loadIcon((ImageView) findViewById(GameIdIds.img_icon));
            // The size gets an MB suffix, so a size of 25 gives the text 25MB.
            ViewUtils.setChildText(this, GameIdIds.text_info, game.getSize() + "MB");
            ViewUtils.setChildText(this, GameIdIds.text_name, game.getName());
            // The null check covers refreshHeader running while no button has been found.
            if (downloadButton != null) {
                if (game.isDownloadable()) {
                    downloadButton.setGameInfo(game);
                } else {
                    // A game that cannot be downloaded hides the button, and nothing in this view
                    // shows it again.
                    downloadButton.setVisibility(GONE);
                }
            }
        }

        @Override
        public final void onStop() {
            super.onStop();

            EventBus.getInstance().unregister("package_changed", packageListener);
        }
    }
}
