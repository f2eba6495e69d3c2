/*
 * Shows one row per live channel, titled with the channel name and subtitled with what the
 * schedule says is live on it. setData replaces both lists together and then refreshes the list.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;

import com.ixtefen.vetvchannel.data.model.LiveChannel;
import com.ixtefen.vetvchannel.data.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels, each with the broadcast it has on now (from the schedule).
 */
public class LivestreamChannelAdapter extends TwoLineAdapter {
    private final List<LiveChannel> channels = new ArrayList<>();
    private final List<Schedule> schedules = new ArrayList<>();

    public LivestreamChannelAdapter(Context context) {
        super(context);
    }

    public void setData(List<LiveChannel> channels, List<Schedule> schedules) {
        // Both lists are copied into the adapter's own, so later changes to the caller's lists
        // show only after the next setData.
        this.channels.clear();
        this.channels.addAll(channels);
        this.schedules.clear();
        this.schedules.addAll(schedules);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public LiveChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    CharSequence getTitle(int position) {
        return channels.get(position).getChannelTitle();
    }

    @Override
    CharSequence getSubtitle(int position) {
        String channelId = channels.get(position).getChannelId();
        // Scans the whole schedule for each row and takes the first live entry whose channel id
        // matches. For game G and title T the subtitle is "G - T", and a channel with nothing live
        // gets an empty subtitle.
        for (Schedule schedule : schedules) {
            if (schedule.isLive() && schedule.getChannelId().equals(channelId)) {
                return schedule.getGameTitle() + " - " + schedule.getTitle();
            }
        }
        return "";
    }
}
