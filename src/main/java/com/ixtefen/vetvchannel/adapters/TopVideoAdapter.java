/*
 * Feeds VideoItem pages to a circular pager. Each page is bound by VideoViews and plays its video
 * when tapped, and setVideos copies the list into the base adapter's items.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.vetvchannel.data.model.VideoItem;
import com.ixtefen.vetvchannel.views.circularviewpager.CircularPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's most viewed videos, one page each, in a pager that wraps around; a tap plays one.
 */
public class TopVideoAdapter extends CircularPagerAdapter<VideoItem> {
    private final Context context;

    public TopVideoAdapter(Context context) {
        this.context = context;
    }

    public void setVideos(List<VideoItem> videos) {
        setItems(new ArrayList<>(videos));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With more than one video, the pager position is mapped back through getRealPosition; a
        // single video is read at the position as it is.
        final VideoItem video = items.size() > 1 ? items.get(getRealPosition(position)) : items.get(position);
        // No view is reused here, so every page is inflated fresh.
        View page = VideoViews.bind(context, null, container, video);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoViews.play(context, video);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after a data change, so the videos from
        // setVideos appear.
        return POSITION_NONE;
    }
}
