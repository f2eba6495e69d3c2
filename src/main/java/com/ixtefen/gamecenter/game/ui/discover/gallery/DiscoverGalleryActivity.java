/*
 * Opens the discover gallery screen. start() packs a trimmed url, a title and a root flag into the
 * intent, and onCreateContent shows a DiscoverGalleryView that reads those extras back.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class DiscoverGalleryActivity extends BBBaseActionActivity {

    public static void start(Context context, String url, String title, boolean root) {
        Intent galleryIntent = new Intent(context, DiscoverGalleryActivity.class);
        // trim() is called on the url directly, so callers must pass a non-null url.
        galleryIntent.putExtra("url", url.trim());
        galleryIntent.putExtra("title", title);
        galleryIntent.putExtra("root", root);
        context.startActivity(galleryIntent);
    }

    @Override
    protected final void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(new DiscoverGalleryView(this));
    }
}
