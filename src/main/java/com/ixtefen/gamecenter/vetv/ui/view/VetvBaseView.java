/*
 * Base class for a content page that wraps a subclass-supplied view in a shared frame with a
 * loading view, a tip area and a retry button, and that fetches schedule and live-channel data.
 * Request URLs join a per-user base URL with a per-user path. Replies are dispatched by request
 * code: 701 fills the schedule lists and 702 fills the channel list. The four data lists are
 * static, so every instance reads and overwrites the same data. Request failures reach subclasses
 * through onStateChanged, called with state 1.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixtefen.gamecenter.app.AccountManager;
import com.ixtefen.gamecenter.app.UserUtil;
import com.ixtefen.gamecenter.vetv.ui.view.ViewStateListener;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout.ContentView;
import com.ixtefen.gamecenter.vetv.DrawableRes;
import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.gamecenter.vetv.StringRes;
import com.ixtefen.vetvchannel.config.ConfigDefaults;
import com.ixtefen.vetvchannel.config.ConfigReader;
import com.ixtefen.vetvchannel.config.LoadingDialog;
import com.ixtefen.vetvchannel.request.RequestManager;
import com.ixtefen.vetvchannel.request.ApiCallback;
import com.ixtefen.vetvchannel.data.model.LiveChannel;
import com.ixtefen.vetvchannel.data.model.Schedule;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class VetvBaseView extends ContentView implements ApiCallback {

    private ViewStateListener stateListener = new StateListener(this);

    protected FrameLayout container;
    protected TextView tipText;
    protected View tipLayout;
    protected TextView refreshButton;
    protected View loadingView;
    protected Context context;

    /**
     * Static and shared by all instances. Each parse clears and refills these lists in place, so a
     * list returned by a getter keeps showing the latest contents rather than going stale.
     */
    private static ArrayList<LiveChannel> liveChannels;
    private static ArrayList<Schedule> schedules;
    private static ArrayList<ScheduleChannel> scheduleChannels;
    private static ArrayList<String> scheduleDates;

    protected abstract View getContentView();

    protected abstract void checkNetwork();

    public abstract void onStateChanged(int state);


    public VetvBaseView(Context context) {
        super(context);

        // Assigned before getContentView is called, because subclasses build their adapters with
        // this field while the constructor is still running.
        this.context = context;
        inflate(context, LayoutRes.com_ixtefen_gamecenter_vetv_base_view, this);

        container = (FrameLayout) findViewById(IdRes.layout_container);
        // This runs while the subclass is still being constructed, so its field initializers have
        // not run yet. Only context and container are usable at this point.
        View contentView = getContentView();

        if (contentView != null) {
            // Index 0 makes the content the first child of the frame, so any other children of the
            // frame draw over it.
            container.addView(contentView, 0);
        }

        loadingView = findViewById(IdRes.layout_loading);
        tipLayout = findViewById(IdRes.layout_tip);
        tipText = (TextView)findViewById(IdRes.text_tip);
        refreshButton = (TextView)findViewById(IdRes.button_refresh);
        refreshButton.setOnClickListener(new RetryClickListener(this));

        // Only the first instance creates each list. Later instances reuse them, so data parsed by
        // one page is visible to every other page.
        if (liveChannels == null) {
            liveChannels = new ArrayList<LiveChannel>();
        }
        if (schedules == null) {
            schedules = new ArrayList<Schedule>();
        }
        if (scheduleChannels == null) {
            scheduleChannels = new ArrayList<ScheduleChannel>();
        }
        if (scheduleDates == null) {
            scheduleDates = new ArrayList<String>();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

    protected final void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    protected final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Loading is hidden first so the spinner does not cover the tip. The warning icon goes in the
     * top slot, above the text. The tip views are used without the null check that loadingView
     * gets.
     */
    protected final void showNetworkError() {
        hideLoading();
        tipLayout.setVisibility(VISIBLE);
        tipText.setText(StringRes.com_ixtefen_gamecenter_label_discover_network_error);
        tipText.setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.icon_warning_triangle_networkerror, 0, 0);
        refreshButton.setVisibility(VISIBLE);
    }

    public ArrayList<LiveChannel> getLiveChannels() {
        return liveChannels;
    }

    public ArrayList<Schedule> getSchedules() {
        return schedules;
    }

    public ArrayList<ScheduleChannel> getScheduleChannels() {
        return scheduleChannels;
    }

    public ArrayList<String> getScheduleDates() {
        return scheduleDates;
    }

    public final void requestSchedule() {
        String userId = AccountManager.getInstance().getUserId();
        UserUtil.getInstance();
        // The base URL is looked up in the current user's config scope and falls back to
        // ConfigDefaults.BASE_URL. The path below is appended directly, with no separator added
        // between the two.
        String baseUrl = ConfigReader.getString(context, UserUtil.getUserScope(userId), "base_url", ConfigDefaults.BASE_URL);
        UserUtil.getInstance();
        final String url = baseUrl + ConfigReader.getString(context, UserUtil.getUserScope(userId), "schedule_path", "schedule/v2");
        new StringBuilder(" ").append(url);
        sendRequest(url, 701, false);
    }

    public final void requestChannels() {
        String userId = AccountManager.getInstance().getUserId();
        UserUtil.getInstance();
        String baseUrl = ConfigReader.getString(context, UserUtil.getUserScope(userId), "base_url", ConfigDefaults.BASE_URL);
        UserUtil.getInstance();
        final String url = baseUrl + ConfigReader.getString(context, UserUtil.getUserScope(userId), "channel_path", "channel/default/detail");
        new StringBuilder(" ").append(url);
        sendRequest(url, 702, false);
    }

    private void sendRequest(String url, int requestCode, boolean isShowLoading) {
        // The request code is the value that onJsonResponse and onRequestError later switch on.
        // The loading message is read from string resources on every call.
        RequestManager.getInstance(context).request(context, url, 1, requestCode, null, false,
                        getResources().getString(StringRes.msg_get_data));
    }

    // 701: schedule, 702: live channels
    @Override
    public void onJsonResponse(JSONObject response, int requestCode) {
        // Codes not listed here are ignored, which leaves subclasses free to handle their own
        // codes in an override.
        switch (requestCode) {
            case 701:
                parseSchedules(response);
                break;
            case 702:
                parseLiveChannels(response);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTokenResponse(String response, int requestCode) {
    }

    @Override
    public void onRequestError(VolleyError error, int requestCode) {
        // All four listed codes get the same handling: the loading dialog is dismissed and state 1
        // is reported to the subclass. Any other code does nothing here.
        switch (requestCode) {
            case 701:
                LoadingDialog.dismiss();
                onStateChanged(1);
                break;
            case 702:
                LoadingDialog.dismiss();
                onStateChanged(1);
                break;
            case 703:
                LoadingDialog.dismiss();
                onStateChanged(1);
                break;
            case 704:
                LoadingDialog.dismiss();
                onStateChanged(1);
                break;
            default:
                break;
        }
    }

    protected static void parseLiveChannels(JSONObject response) {
        // The list is cleared before the null check, so a null response leaves it empty. A
        // JSONException stops the loop but keeps the channels already added.
        liveChannels.clear();

        if (response != null) {
            try {
                JSONArray channels = response.getJSONArray("channels");
                if (channels != null) {
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject channel = channels.getJSONObject(i);

                        LiveChannel liveChannel = new LiveChannel(channel);

                        liveChannels.add(liveChannel);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the reply as day → games → channels → details. Each detail object becomes one Schedule
     * that carries its day, game and channel ids and titles. A JSONException anywhere keeps
     * whatever was added before the failure, and in that case the date sort is skipped.
     */
    protected final void parseSchedules(JSONObject response) {
        // All three lists are cleared together, so dates and channel entries always derive from
        // the current schedules.
        schedules.clear();
        scheduleDates.clear();
        scheduleChannels.clear();

        try {
            JSONArray v2Array = response.getJSONArray("v2");

            for (int i = 0; i < v2Array.length(); i++) {
                JSONObject dayObject = v2Array.getJSONObject(i);
                String day = dayObject.getString("day");

                JSONArray gameArray = dayObject.getJSONArray("games");
                for (int j = 0; j < gameArray.length(); j++) {
                    JSONObject gameObject = gameArray.getJSONObject(j);
                    String gameId = gameObject.getString("game_id");
                    String gameTitle = gameObject.getString("game_title");

                    JSONArray channelArray = gameObject.getJSONArray("channels");
                    for (int k = 0; k < channelArray.length(); k++) {
                        JSONObject channelObject = channelArray.getJSONObject(k);
                        String channelId = channelObject.getString("channel_id");
                        String channelTitle = channelObject.getString("channel_title");

                        // The details array is optional. A channel without details adds no
                        // Schedule, so its day and channel do not reach the other two lists.
                        JSONArray detailArray = channelObject.optJSONArray("details");
                        if (detailArray != null) {
                            for (int l = 0; l < detailArray.length(); l++) {
                                JSONObject detailObject = detailArray.getJSONObject(l);

                                Schedule schedule = new Schedule(day, gameId, gameTitle, channelId, channelTitle, detailObject);
                                schedules.add(schedule);
                            }
                        }
                    }
                }
            }

            // collect distinct dates and distinct (day, game, channel) entries
            for (int i = 0; i < schedules.size(); i++) {
                Schedule schedule = schedules.get(i);

                String day = schedule.getDay();
                if (!scheduleDates.contains(day)) {
                    scheduleDates.add(day);
                }

                // This is a linear search keyed on day, game id and channel id. For example, three
                // details for one channel on one day give three schedules but only one
                // ScheduleChannel, which keeps the first schedule's titles.
                boolean existingChannel = false;
                if (scheduleChannels != null) {
                    for (int j = 0; j < scheduleChannels.size(); j++) {
                        ScheduleChannel channel = scheduleChannels.get(j);
                        if (channel.day.equals(schedule.getDay())
                                && channel.gameId.equals(schedule.getGameId())
                                && channel.channelId.equals(schedule.getChannelId())) {
                            existingChannel = true;
                            break;
                        }
                    }
                }
                if (!existingChannel) {
                    scheduleChannels.add(new ScheduleChannel(schedule.getDay(), schedule.getGameId(), schedule.getGameTitle(),
                            schedule.getChannelId(), schedule.getChannelTitle()));
                }
            }

            // Sorts in natural String order, so dates come out chronological only if their text
            // sorts that way.
            Collections.sort(scheduleDates);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
