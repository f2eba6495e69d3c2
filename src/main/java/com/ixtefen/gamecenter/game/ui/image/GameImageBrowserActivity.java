/*
 * Opens a full-screen image browser for one game: start packs the game id and starting position
 * into an explicit intent, and onCreateContent reads them back and hands them to a
 * GameImageBrowserView that becomes the whole content.
 */
package com.ixtefen.gamecenter.game.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GameImageBrowserActivity extends BBBaseActionActivity {
    @Override
    protected final void onCreateContent(Bundle bundle) {
        super.onCreateContent(bundle);

        // A missing extra falls back to 0 for both the game id and the position.
        long gameId = getIntent().getLongExtra("game_id", 0);
        int position = getIntent().getIntExtra("position", 0);
        setContentView(new GameImageBrowserView(this, gameId, position));
    }

    /**
     * Builds the explicit intent read back in onCreateContent; the extra keys here and there must stay
     * identical.
     */
    public static void start(Context context, long gameId, int position) {
        Intent intent = new Intent();
        intent.setClass(context, GameImageBrowserActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
