/*
 * Shows one discover image in an ImageDetailView inside the Facebook-share activity base, and
 * closes at once when the launching intent carries no usable image id.
 */
package com.ixtefen.gamecenter.ui.games.discover;

import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.share.GFacebookShareActivity;

public class DiscoverImageDetailActivity extends GFacebookShareActivity
{

    @Override
    protected final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        Intent intent = getIntent();
        long imageId = intent.getLongExtra("image_id", 0L);
        String pattern = intent.getStringExtra("pattern");
        // A missing image_id extra reads back as 0, so 0 means no image; pattern may be null and
        // is passed on unchanged.
        if (imageId == 0L)
        {
            finish();
            return;
        } else
        {
            setContentView(new ImageDetailView(this, imageId, pattern, (byte)0));
            return;
        }
    }
}
