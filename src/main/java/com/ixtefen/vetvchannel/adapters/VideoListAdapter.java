/*
 * Holds the newest videos and renders each row with VideoViews, the same card the pager uses;
 * setVideos replaces the contents and refreshes the list.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtefen.vetvchannel.data.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's newest videos (the list plays a tapped one).
 */
public class VideoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoItem> videos = new ArrayList<>();

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setVideos(List<VideoItem> videos) {
        // The caller's list is copied, so it can change afterwards without affecting the rows.
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing convertView on lets VideoViews reuse a card that has scrolled off.
        return VideoViews.bind(context, convertView, parent, videos.get(position));
    }
}
