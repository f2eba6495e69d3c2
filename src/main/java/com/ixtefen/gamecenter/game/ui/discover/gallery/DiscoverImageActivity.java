/*
 * A full-screen image viewer that can share. start() passes a list of image ids, a url pattern and
 * the starting position in the intent, and onCreateContent shows a DiscoverImageView built with
 * this activity. The options menu comes from the gallery menu resource. Its share item is visible
 * only while Facebook is installed, and this is checked each time the menu is prepared.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.game.GameMenuIds;
import com.ixtefen.gamecenter.ui.share.GFacebookShareActivity;

import java.util.ArrayList;

public class DiscoverImageActivity extends GFacebookShareActivity {

    public static void start(Context context, ArrayList<Long> imageIds, String pattern,
            int position) {
        Intent imageIntent = new Intent(context, DiscoverImageActivity.class);
        // The ArrayList of Long is Serializable, so it travels through the intent as a
        // serializable extra.
        imageIntent.putExtra("images", imageIds);
        imageIntent.putExtra("pattern", pattern);
        imageIntent.putExtra("position", position);
        context.startActivity(imageIntent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(new DiscoverImageView(this, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(GameMenuIds.option_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // This is re-checked on every prepare, so the menu follows the app being installed or
        // removed while this screen is alive.
        menu.findItem(GameIdIds.action_share).setVisible(GFacebookShareActivity
                .isFacebookInstalled());
        return super.onPrepareOptionsMenu(menu);
    }
}
