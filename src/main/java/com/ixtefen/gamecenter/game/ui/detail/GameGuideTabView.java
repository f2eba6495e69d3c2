/*
 * Shows a game's guide text in a tab, set once in the constructor from the given GameInfo; nothing
 * here refreshes the text if that game changes later.
 */
package com.ixtefen.gamecenter.game.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameLayoutIds;
import com.ixtefen.gamecenter.game.model.GameInfo;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;

public class GameGuideTabView extends GGScrollableTabLayout.ContentView {
    private GameInfo game;

    public GameGuideTabView(Context context, GameInfo game) {
        super(context);
        this.game = game;
        LayoutInflater.from(context).inflate(GameLayoutIds.com_ixtefen_gamecenter_game_guide_view, this);
        TextView guideView = (TextView) findViewById(GameIdIds.game_guide);
        guideView.setText(this.game.getGuide());
    }
}
