/*
 * Shows a game's screenshot strip and description as the content of one tab. The constructor wires
 * the horizontal list to a screen adapter and fills the text from the given game. Each attach to a
 * window asks the game to load again, and a successful result replaces the game and its screenshot
 * list before both views are refreshed. Tapping a screenshot opens the image browser at that
 * position.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixtefen.android.uikit.list.horizontal.GHorizontalListView;
import com.ixtefen.android.uikit.list.horizontal.HorizontalAdapter;
import com.ixtefen.android.uikit.list.horizontal.ItemClickListener;
import com.ixtefen.gamecenter.data.DataListener;
import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.game.ui.image.GameImageBrowserActivity;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.util.Dimens;

import java.util.List;

public class GameDetailTabView extends GGScrollableTabLayout.ContentView implements ItemClickListener, DataListener {

    static final int spacing = Dimens.SPACING_UNIT;
    static final int thumbnailWidth = Dimens.SPACING_UNIT * 16;
    /**
     * Height is 1.5 times the width, cut to an int; a unit of 5 gives an 80 by 120 thumbnail.
     */
    static final int thumbnailHeight = (int) (thumbnailWidth * 1.5);
    private HorizontalAdapter screenAdapter = new GameScreenAdapter(this);
    private GameInfo game;
    List<String> screenshotUrls;
    private GHorizontalListView screensList;
    private TextView descriptionView;

    @Override
    public final void onDataLoaded(Object data, ErrorEvent error) {
        GameInfo game = (GameInfo) data;
        if (error == ErrorEvent.SUCCESS) {
            this.game = game;
            // The URL list is replaced before refreshDescription refreshes the screen list.
            screenshotUrls = game.getScreenshots();
            refreshDescription();
        }
    }

    public GameDetailTabView(Context context, @NonNull GameInfo game) {
        super(context);

        this.game = game;
        this.screenshotUrls = game.getScreenshots();

        LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_detail_view, this);

        screensList = (GHorizontalListView) findViewById(GameIdIds.game_screens);
        screensList.setCachedViewCount(2, 3);
        screensList.setItemClickListener(this);
        screensList.setAdapter(screenAdapter);
        screensList.refresh();

        descriptionView = (TextView) findViewById(GameIdIds.game_description);

        // Both views must be found before this call, since refreshDescription uses each of them.
        refreshDescription();
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    @Override
    public final void onHide() {
        super.onHide();
    }

    private void refreshDescription() {
        screensList.refresh();
        descriptionView.setText(game.getDescription());
    }

    @Override
    public final void onScreenClick(int position) {
        // The position is the tapped item's index, passed on with the game id so the browser can
        // open at that image.
        GameImageBrowserActivity.start(getContext(), game.getId(), position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Loading runs on every attach, so a reattached tab fetches the game again.
        game.load(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
