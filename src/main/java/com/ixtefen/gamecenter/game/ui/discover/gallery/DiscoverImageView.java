/*
 * Builds a full-screen image pager from what the launching intent carries: the image ids, the
 * address pattern and the starting position. createContentView must run before setupViews, because
 * setupViews hands the already-made pager its images and makes this view the tap listener. The
 * pager's current page then picks the image that taps and sharing use.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.game.GameIdIds;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.games.discover.DiscoverImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's image browser: the images one a page from the one tapped; a tap on an image opens
 * its details (likes and comments); "share" shares the image shown on Facebook.
 */
public class DiscoverImageView extends BBBaseActionView implements View.OnClickListener {
    private final DiscoverImageActivity activity;
    private final List<Long> imageIds;
    private final String pattern;
    private final int position;
    private GalleryImageBrowserViewPager pager;

    @SuppressWarnings("unchecked")
    public DiscoverImageView(Context context, DiscoverImageActivity activity) {
        super(context);
        this.activity = activity;
        Intent intent = activity.getIntent();
        // A missing "images" extra becomes an empty list, and a missing "position" starts at 0.
        List<Long> ids = (List<Long>) intent.getSerializableExtra("images");
        imageIds = ids == null ? new ArrayList<Long>() : ids;
        pattern = intent.getStringExtra("pattern");
        position = intent.getIntExtra("position", 0);
    }

    @Override
    protected View createContentView(Context context) {
        pager = new GalleryImageBrowserViewPager(context);
        pager.setBackgroundColor(0xff000000);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pager;
    }

    @Override
    public void setupViews() {
        pager.setImageTapListener(this);
        pager.setImageList(imageIds, position, pattern);
    }

    /** The image shown. */
    long getImageId() {
        // Valid only while the pager shows a page, since its page index is used directly as an
        // index into imageIds.
        return imageIds.get(pager.getCurrentItem());
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), DiscoverImageDetailActivity.class);
        // The detail screen is given both the id and the pattern of the image shown.
        intent.putExtra("image_id", getImageId());
        intent.putExtra("pattern", pattern);
        getContext().startActivity(intent);
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        // The empty check keeps getImageId from indexing an empty list; the same address is passed
        // as the first and last argument of shareLink.
        if (item.getItemId() == GameIdIds.action_share && !imageIds.isEmpty()) {
            String url = GalleryUtils.toImageUrl(pattern, getImageId());
            activity.shareLink(url, "", "", url);
        }
    }
}
