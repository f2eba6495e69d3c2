/*
 * Lists the broadcasts passed to setData, one row each. The title shows the start time and the
 * game, and the subtitle shows the broadcast title, with the channel name in front when
 * allChannels is set.
 */
package com.ixtefen.vetvchannel.adapters;

import android.content.Context;

import com.ixtefen.gamecenter.vetv.StringRes;
import com.ixtefen.vetvchannel.data.model.LiveChannel;
import com.ixtefen.vetvchannel.data.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcasts of a day: time, game and title, the channel too when all channels are listed,
 * and a live mark on those on now.
 */
public class ScheduleAdapter extends TwoLineAdapter {
    private final List<Schedule> schedules = new ArrayList<>();
    private boolean allChannels;

    public ScheduleAdapter(Context context) {
        super(context);
    }

    public void setData(List<Schedule> schedules, List<LiveChannel> channels, boolean allChannels) {
        this.schedules.clear();
        this.schedules.addAll(schedules);
        // The flag affects only subtitles; notifyDataSetChanged redraws the rows with it.
        this.allChannels = allChannels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Schedule getItem(int position) {
        return schedules.get(position);
    }

    @Override
    CharSequence getTitle(int position) {
        Schedule schedule = schedules.get(position);
        // A live entry starts with the schedule_live string and a space. For start "20:00" and
        // game G, a live row reads that string followed by "20:00 G", and a row that is not live
        // reads just "20:00 G".
        return (schedule.isLive() ? context.getString(StringRes.schedule_live) + " " : "")
                + schedule.getStartTime() + " " + schedule.getGameTitle();
    }

    @Override
    CharSequence getSubtitle(int position) {
        Schedule schedule = schedules.get(position);
        // With allChannels, channel C and title T give "C - T"; without it, only T.
        return allChannels ? schedule.getChannelTitle() + " - " + schedule.getTitle() : schedule.getTitle();
    }
}
