/*
 * Shared helpers for both home adapters: bind fills a video card and inflates one only when none
 * can be reused, and play opens VideoActivity for a video.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtefen.gamecenter.buddies.ImageLoader;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.vetvchannel.activities.VideoActivity;
import com.ixtefen.vetvchannel.data.model.VideoItem;

/**
 * A video's card (thumbnail, title, views) as the home's pager and list show it; a tap plays it.
 */
final class VideoViews {
    private VideoViews() {
    }

    static View bind(Context context, View convertView, ViewGroup parent, final VideoItem video) {
        // Every field is set on every call, so a reused card shows only the new video's thumbnail,
        // title and view count; the thumbnail loads through the shared Volley image loader.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.com_ixtefen_gamecenter_vetv_video_item, parent, false);
        ((NetworkImageView) view.findViewById(IdRes.iv_thumbnail)).setImageUrl(video.getThumbnailUrl(),
                ImageLoader.getInstance().getImageLoader());
        ((TextView) view.findViewById(IdRes.tv_title)).setText(video.getTitle());
        ((TextView) view.findViewById(IdRes.tv_views)).setText(String.valueOf(video.getViewCount()));
        return view;
    }

    /** Plays the video in the video screen. */
    static void play(Context context, VideoItem video) {
        Intent intent = new Intent(context, VideoActivity.class);
        // These extra names must match the ones VideoActivity reads: videoId for the manifest path
        // and videoTitle for the player.
        intent.putExtra("videoId", video.getVideoId());
        intent.putExtra("videoTitle", video.getTitle());
        context.startActivity(intent);
    }
}
